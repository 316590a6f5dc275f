package com.taobao.kepler.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;

/**
 * dp and sp to pixels for the context's display; dp goes through DimenUtils (the app's display
 * when no context is given).
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return context != null ? DimenUtils.dp2px(dp, context) : DimenUtils.dp2px(dp);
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
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** The picked image's Uri, readable by this app; null when the result holds none. */
    public static Uri ensureUriPermission(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri != null && context != null) {
            context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return uri;
    }
}
