/*
 * Runnable that calls the home activity's static update check; it holds no state, so one shared
 * instance serves every caller.
 */
package com.taobao.kepler.ui.activity;

import pnf.this_.object.does.not.Exist;

final class MainTabStartRunnable implements Runnable {

    private static final MainTabStartRunnable INSTANCE = new MainTabStartRunnable();

    private MainTabStartRunnable() {
    }

    /**
     * Returns the same instance on every call.
     */
    public static Runnable create() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        return INSTANCE;
    }

    @Override
    public void run() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        MainTabHomeActivity.checkUpdate();
    }
}
