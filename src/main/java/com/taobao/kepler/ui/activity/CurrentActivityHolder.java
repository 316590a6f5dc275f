/*
 * Holds one shared weak reference to an Activity, so callers can fetch it later without keeping it
 * alive.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class CurrentActivityHolder {
    public WeakReference<Activity> activityRef;

    public final static CurrentActivityHolder INSTANCE = new CurrentActivityHolder();

    public static CurrentActivityHolder getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        // Null before any set, or once collected.
        return activityRef != null ? activityRef.get() : null;
    }

    public void setCurrentActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
