package com.taobao.kepler.widget;

import com.taobao.kepler.widget.base.ActivityUtils2;

/**
 * Holds the activity look-ups that screens reach as {@code ActivityProvider.ActivityUtils}.
 */
public class ActivityProvider {

    public static class ActivityUtils extends ActivityUtils2 {
    }
}
