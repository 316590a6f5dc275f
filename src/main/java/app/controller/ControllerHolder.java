/*
 * Keeps one process-wide Controller. getInstance builds it on first use from the caller's activity
 * and launch intent, release destroys and drops it, and isDestroyed reports whether one is live.
 */
package app.controller;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.workflow.AppLifeCycleManager;

public class ControllerHolder {
    public static Controller instance = null;

    public static Controller getInstance(@NonNull Activity activity) {
        if (instance == null) {
            synchronized (ControllerHolder.class) {
                instance = new AppLifeCycleManager(activity);
                Intent intent = activity.getIntent();
                instance.initParams(intent);
            }
        }
        // Runs on every call, not just the first, so the shared controller is rebound to the
        // caller's activity.
        instance.update(activity);
        return instance;

    }

    public static void release() {
        if (instance != null) {
            instance.destroySelf();
            instance = null;
        }
    }

    public static boolean isDestroyed() {
        return (instance == null || instance.isDestroyed());
    }

}
