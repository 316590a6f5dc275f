// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), the app's own fork of it:
// the display metrics used to turn dp into pixels.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class Utils {
    private static DisplayMetrics sMetrics;

    private Utils() {
    }

    public static void init(Context context) {
        sMetrics = context.getResources().getDisplayMetrics();
    }

    public static float convertDpToPixel(float dp) {
        return sMetrics == null ? dp : dp * sMetrics.density;
    }
}
