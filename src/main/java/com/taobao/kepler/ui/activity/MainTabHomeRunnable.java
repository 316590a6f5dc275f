/*
 * Wraps MainTabHomeActivity.checkSplashConfigIfActive as a Runnable so it can be posted or
 * scheduled. Each run makes one call on the activity bound at creation.
 */
package com.taobao.kepler.ui.activity;

final class MainTabHomeRunnable implements Runnable {

    private final MainTabHomeActivity activity;

    private MainTabHomeRunnable(MainTabHomeActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MainTabHomeActivity activity) {
        return new MainTabHomeRunnable(activity);
    }

    @Override
    public void run() {
        activity.checkSplashConfigIfActive();
    }
}
