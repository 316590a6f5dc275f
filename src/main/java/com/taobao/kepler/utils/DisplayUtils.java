/*
 * Converts dp to pixels and pixels to dp with the display metrics of the application or of a given
 * context, and measures the system bars and a view's vertical offset inside an ancestor.
 */
package com.taobao.kepler.utils;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import global.AppGlobals;
import res.Dimens;

public class DisplayUtils {
    public static final String TAG = "a1";

    /**
     * The cast truncates, so 10 dp at density 2.75 gives 27.5 and then 27 px.
     */
    public static int dp2px(float dpValue) {
        Context context = AppGlobals.getApplication();
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public static int dip2px(int dpValue) {
        return dp2px(dpValue);
    }

    public static int dp2px(float dpValue, Context context) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public static int getStatusBarHeight(Context root) {
        int height = 0;
        try {
            int resid = root.getResources().getIdentifier("status_bar_height",
                    "dimen",
                    "android");

            // An id of zero or less means the system declares no such dimen, so the app's own
            // default dimen is used instead; the same default is read if any lookup throws.
            if (resid <= 0) {
                resid = Dimens.defaut_status_bar_height;
            }
            height = root.getResources().getDimensionPixelSize(resid);
        } catch (Exception e) {
            height = root.getResources().getDimensionPixelSize(Dimens.defaut_status_bar_height);
            Log.e(TAG, "getStatusBarHeight() failed:", e);
        }
        return height;
    }


    /**
     * Adds the top of v and of each parent up to but not including parent, e.g. v at 10 inside a
     * container at 30 inside parent gives 40; parent should be an ancestor of v.
     */
    public static int getTopRelativeToIndirectParent(View v, ViewGroup parent) {
        int result = 0;

        View view = v;
        while (view != null && view != parent) {
            result += view.getTop();

            view = (View) view.getParent();
        }
        return result;
    }

    /** px to dp, rounded to the nearest dp, e.g. 1080 px at density 2.75 gives 393. */
    public static int px2dipFellowWX(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /** The system's navigation bar height in px ("navigation_bar_height"), or 0 when it declares none. */
    public static int getNavigationBarHeight(Context context) {
        int resid = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resid > 0 ? context.getResources().getDimensionPixelSize(resid) : 0;
    }
}
