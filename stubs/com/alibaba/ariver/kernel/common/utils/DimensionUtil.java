// Stand-in for the mini-app engine kernel's dimension helper (com.alibaba.ariver kernel utils): dp and px by
// the display density.
package com.alibaba.ariver.kernel.common.utils;

import android.content.Context;

public class DimensionUtil {
    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
