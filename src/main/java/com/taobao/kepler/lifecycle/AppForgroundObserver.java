/*
 * Tracks whether the app is in the foreground from cross-activity start and stop callbacks. On
 * each transition it updates a static flag, starts a user bind on a background task, passes the
 * state to OrangeConfig and runs an update check.
 */
package com.taobao.kepler.lifecycle;

import android.app.Activity;
import android.util.Log;

import com.taobao.android.lifecycle.PanguApplication;
import com.taobao.android.task.Coordinator;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.update.CheckUpdateBusiness;
import com.taobao.orange.OrangeConfig;

public class AppForgroundObserver implements PanguApplication.CrossActivityLifecycleCallback {

    /**
     * Set true in onStarted and false in onStopped; it is public and static, so any class can read
     * it.
     */
    public static boolean isForeground = false;
    private static final String TAG = AppForgroundObserver.class.getSimpleName();

    @Override
    public void onCreated(Activity activity) {
    }

    @Override
    public void onStarted(Activity activity) {
        Log.d(TAG, "app is forground");
        isForeground = true;
        bindUser();
        OrangeConfig.getInstance().enterForeground();
        CheckUpdateBusiness.check();
    }

    @Override
    public void onStopped(Activity activity) {
        Log.d(TAG, "app is background");
        isForeground = false;
        bindUser();
        OrangeConfig.getInstance().enterBackground();
        CheckUpdateBusiness.check();//app do not foground, but check update will be do .

    }

    @Override
    public void onDestroyed(Activity activity) {

    }

    private boolean mBinduserRunning = false;

    private void bindUser() {
        //防止短时间内到前台，到后台来回切换，重复调用
        if(mBinduserRunning){
            return;
        }
        // The flag is raised before the task is posted, so calls that arrive before the task
        // finishes are dropped.
        mBinduserRunning = true;
        Coordinator.postTask(new Coordinator.TaggedRunnable("bindUser") {
            @Override
            public void run() {
                try {
                    AccountManager.getInstance().bindUser();
                } catch (Exception e) {
                    Log.e(TAG, "accs start error", e);
                } finally {
                    // Cleared in finally, so a bind that throws still allows the next transition
                    // to bind again.
                    mBinduserRunning = false;
                }
            }
        });
    }
}
