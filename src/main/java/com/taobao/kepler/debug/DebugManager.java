package com.taobao.kepler.debug;

import android.app.Activity;

/**
 * Entry of the debug tools from the Me menu: keeps the activity that asked and hands the request
 * to DebugUtils.
 */
public class DebugManager {

    private static final DebugManager INSTANCE = new DebugManager();

    private Activity activity;

    public static DebugManager getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void debug() {
        DebugUtils.debug();
    }
}
