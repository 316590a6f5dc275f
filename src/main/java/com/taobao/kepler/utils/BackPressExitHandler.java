package com.taobao.kepler.utils;

import android.app.Activity;

import com.taobao.kepler.staticache.StaticCacheManager;

/**
 * The home tab's double-back exit: leaving drops the static caches, as the display-ads home does.
 */
public class BackPressExitHandler extends BackPressExitHelper {

    public BackPressExitHandler(Activity activity) {
        super(activity);
    }

    @Override
    protected void onExit() {
        StaticCacheManager.clearAll();
    }
}
