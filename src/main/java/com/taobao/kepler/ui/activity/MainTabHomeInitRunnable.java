package com.taobao.kepler.ui.activity;

/**
 * Calls the activity's checkSplashConfigIfActive when run and keeps the activity referenced until then.
 */
final class MainTabHomeInitRunnable implements Runnable {
    private final MainTabHomeActivity activity;

    private MainTabHomeInitRunnable(MainTabHomeActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MainTabHomeActivity mainTabHomeActivity) {
        return new MainTabHomeInitRunnable(mainTabHomeActivity);
    }

    @Override
    public void run() {
        this.activity.checkSplashConfigIfActive();
    }
}
