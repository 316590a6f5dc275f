package com.taobao.kepler.widget.util;

import android.app.Activity;

import com.taobao.kepler.widget.base.ActivityUtils2;

/**
 * The name the screens import for {@link ActivityUtils2}, plus the activity in front.
 */
public class ActivityUtils extends ActivityUtils2 {

    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }
}
