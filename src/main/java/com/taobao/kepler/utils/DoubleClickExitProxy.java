package com.taobao.kepler.utils;

import android.app.Activity;

import com.taobao.kepler.staticache.StaticCacheManager;

/**
 * The main screen's double-back exit: leaving drops the static caches, as the display-ads home does.
 */
public class DoubleClickExitProxy extends AppExitProxy {

    public DoubleClickExitProxy(Activity activity) {
        super(activity);
    }

    @Override
    protected void exit() {
        StaticCacheManager.clearAll();
    }
}
