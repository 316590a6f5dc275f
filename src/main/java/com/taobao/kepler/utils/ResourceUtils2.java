/*
 * Reads colors, dimensions, drawables, strings and the screen width from AppConfig's application
 * resources, so that application must be available before any call.
 */
package com.taobao.kepler.utils;

import android.graphics.drawable.Drawable;

import appinfo.AppConfig;

public class ResourceUtils2 {

    public static int getColor(int resId) {
        return AppConfig.getApplication().getResources().getColor(resId);
    }

    public static int getDimension(int resId) {
        // The pixel dimension is truncated, so 12.75 becomes 12.
        return (int) AppConfig.getApplication().getResources().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return AppConfig.getApplication().getResources().getDrawable(resId);
    }

    public static int getScreenWidth() {
        return AppConfig.getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    public static String getString(int resId) {
        return AppConfig.getApplication().getResources().getString(resId);
    }
}
