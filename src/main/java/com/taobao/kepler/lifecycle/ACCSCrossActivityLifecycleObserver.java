package com.taobao.kepler.lifecycle;

import android.app.Activity;
import android.util.Log;

import com.taobao.android.lifecycle.PanguApplication;

/**
 * Keeps the push channel's in-app connection in step with the app: opened in the main process at
 * start-up, marked foreground or background as the app's activities start and stop.
 */
public class ACCSCrossActivityLifecycleObserver implements PanguApplication.CrossActivityLifecycleCallback {
    private static final String TAG = "ACCSLifecycle";
    private static final String MAIN_PROCESS = "com.taobao.kepler";

    private static volatile boolean sInAppConnection;
    private static volatile boolean sForeground;

    /**
     * Only the main process holds the in-app connection.
     */
    public static void initInAppConnection(String processName) {
        if (!MAIN_PROCESS.equals(processName)) {
            Log.d(TAG, "no in-app connection in " + processName);
            return;
        }
        sInAppConnection = true;
        Log.d(TAG, "in-app connection on");
    }

    @Override
    public void onCreated(Activity activity) {
    }

    @Override
    public void onStarted(Activity activity) {
        sForeground = true;
    }

    @Override
    public void onStopped(Activity activity) {
        sForeground = false;
    }

    @Override
    public void onDestroyed(Activity activity) {
    }
}
