package com.taobao.kepler.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ColorUtils {
    /**
     * Opaque ARGB colours with alpha 0xff, indexed by callers.
     */
    public static int[] KPcolors = {0xfff26222, 0xff4a7bf8, 0xff4ab65c};

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
