/*
 * Follows activity lifecycle events to tune a main-looper monitor's sampling interval and to judge
 * whether the app is idle. The constructor registers an inner listener on the application context.
 * That listener reads looperMonitor, which setMainLooperMonitor may set later, so lifecycle events
 * before that leave intervals untouched. Starting an activity records the time and name, which
 * isIdleStatus compares to now.
 */
package com.alibaba.motu.watch;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.motu.watch.activity.ActivityTracker;
import com.alibaba.motu.watch.looper.LooperMonitor;

public class ActivityLifecycleWatcher {

    private boolean idle = false;

    /**
     * Wall-clock milliseconds of the latest onActivityStarted; zero means no activity has started
     * yet.
     */
    long lastStartedTime = 0;

    private Context context = null;

    LooperMonitor looperMonitor = null;

    public ActivityLifecycleWatcher(Context context) {
        try {
            this.context = context;
            // Lifecycle callbacks need API 14, and registration happens only when the application
            // context really is an Application.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (this.context.getApplicationContext() instanceof Application) {
                    ((Application) this.context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
                }
            } else {
                String.format("build version %s not suppert MainLooperMonitor, registerActivityLifecycleCallbacks failed", Build.VERSION.SDK_INT);
            }
        } catch (Exception ex) {
            Log.e(WatchConfig.TAG, "application monitor err", ex);
        }
    }

    public void setMainLooperMonitor(LooperMonitor looperMonitor) {
        this.looperMonitor = looperMonitor;
    }


    @TargetApi(14)
    class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (looperMonitor != null) {
                // Returning to the foreground restores the base interval before samplingCal runs.
                looperMonitor.intervalTime = looperMonitor._baseInterval;
                looperMonitor.samplingCal();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            lastStartedTime = System.currentTimeMillis();
            try {
                ActivityTracker.getInstance().addActivityName(activity.getLocalClassName());
            } catch (Exception e) {
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Sample less often while in the background, capped at 10 seconds
            if (looperMonitor != null) {
                // For example, a base of 3000 gives 6000, while 8000 doubles to 16000 and is cut
                // to 10000.
                looperMonitor.intervalTime = looperMonitor._baseInterval * 2L;
                if (looperMonitor.intervalTime > 10000L) {
                    looperMonitor.intervalTime = 10000L;
                }
            }
        }
    }

    public boolean isIdleStatus() {
        long curTime = System.currentTimeMillis();
        if (lastStartedTime != 0) {
            // Idle means at least 5000 ms since the latest start, so a start at 1000 checked at
            // 6000 gives true. Before any start, the stored value, initially false, is returned
            // unchanged.
            if (curTime - lastStartedTime >= 5000) {
                idle = true;
            } else {
                idle = false;
            }
        }
        return idle;
    }
}
