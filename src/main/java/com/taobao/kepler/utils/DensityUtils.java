package com.taobao.kepler.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;

/**
 * dp and sp to pixels, rounded, for the context's display (or the system's when none is given).
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metricsOf(context)));
    }

    public static int dp2px(float dp, Context context) {
        return dp2px(context, dp);
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metricsOf(context)));
    }

    /** The picked image's Uri, readable by this app; null when the result holds none. */
    public static Uri ensureUriPermission(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri != null && context != null) {
            context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return uri;
    }

    private static android.util.DisplayMetrics metricsOf(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }
}
