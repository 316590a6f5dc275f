package com.taobao.kepler.utils;

import android.graphics.drawable.Drawable;

import appinfo.AppContext2;

/**
 * Every lookup goes through the application's resources, so activity themes and per-activity
 * configuration are not applied.
 */
public class ResourceUtils2 {

    public static int getColor(int resId) {
        return AppContext2.getApplication().getResources().getColor(resId);
    }

    /**
     * The cast drops the fraction: 10.5 px becomes 10.
     */
    public static int getDimension(int resId) {
        return (int) AppContext2.getApplication().getResources().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return AppContext2.getApplication().getResources().getDrawable(resId);
    }

    public static int getScreenWidth() {
        return AppContext2.getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    public static String getString(int resId) {
        return AppContext2.getApplication().getResources().getString(resId);
    }
}
