package com.taobao.kepler.ui.activity;

/**
 * Calls the activity's fireWillAppearEvent when run and keeps the activity referenced until then.
 */
final class AliWeexStartRunnable implements Runnable {
    private final AliWeexActivity activity;

    private AliWeexStartRunnable(AliWeexActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(AliWeexActivity aliWeexActivity) {
        return new AliWeexStartRunnable(aliWeexActivity);
    }

    @Override
    public void run() {
        this.activity.fireWillAppearEvent();
    }
}
