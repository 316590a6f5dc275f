// Stand-in for the mini-app engine's Bundle readers (com.alibaba.ariver.kernel.common.utils.BundleUtils):
// a null bundle or an absent key gives the default.
package com.alibaba.ariver.kernel.common.utils;

import android.os.Bundle;

public class BundleUtils {
    public static String getString(Bundle bundle, String key) {
        return bundle == null || key == null ? null : bundle.getString(key);
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        return bundle == null || key == null ? defaultValue : bundle.getInt(key, defaultValue);
    }

    public static double getDouble(Bundle bundle, String key, double defaultValue) {
        return bundle == null || key == null ? defaultValue : bundle.getDouble(key, defaultValue);
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        return bundle == null || key == null ? defaultValue : bundle.getBoolean(key, defaultValue);
    }
}
