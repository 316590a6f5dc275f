package com.taobao.kepler.utils;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.Globals;
import com.taobao.kepler.common.R;

public class ViewUtils {
    private static final String TAG = ViewUtils.class.getSimpleName();

    /**
     * 获取状态栏高度
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int frame = 0;
        try {
            // Identifier 0 means the framework has no such dimen, so the module's default is used.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId <= 0) {
                resourceId = R.dimen.defaut_status_bar_height;
            }
            frame = context.getResources().getDimensionPixelSize(resourceId);
            Log.v(TAG, "System StatusBar height : " + frame);
        } catch (Exception e) {
            frame = context.getResources().getDimensionPixelSize(R.dimen.defaut_status_bar_height);
            Log.e(TAG, "getStatusBarHeight() failed:", e);
        }

        return frame;
    }


    /**
     * dp2px
     *
     * @param dpVal
     * @param context
     * @return int px值
     */
    public static int dp2px(float dpVal, Context context) {
        // The cast truncates, e.g. 10.5 dp at density 1.5 gives 15.75, which becomes 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }


    /**
     * 获取在指定父View中的竖直方向的坐标
     * @param child
     * @param parent
     * @return
     */
    public static int getTopRelativeToIndirectParent(View child, ViewGroup parent) {
        int top = 0;
        View temp = child;
        // Adds each view's top up the chain and stops at parent, whose own top is excluded. E.g.
        // child top 20 inside a container whose top in parent is 100 gives 120. Scroll offsets and
        // translations are not counted.
        while (temp != null && temp != parent) {
            top += temp.getTop();
            temp = (View) temp.getParent();
        }
        return top;
    }


    public static int dp2px(float dpVal){
        // Uses the application's display metrics rather than an activity's.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, Globals.getApplication().getResources().getDisplayMetrics());
    }

    /** Inflates the layout into parent (attached), as a compound view's constructor does. */
    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, true);
    }

    /** A mini-app page's title bar is transparent for "auto", "always" and "custom"; any other value or none is not. */
    public static boolean isTransparentTitle(android.os.Bundle startParams, String transparentTitle) {
        return "auto".equals(transparentTitle) || "always".equals(transparentTitle) || "custom".equals(transparentTitle);
    }

    /** Screen size in pixels, as the page-visibility calculators measure against it. */
    public static int screenWidth = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;

    /** The group's children in drawing order. */
    public static View[] getChildren(ViewGroup parent) {
        View[] children = new View[parent.getChildCount()];
        for (int i = 0; i < children.length; i++) {
            children[i] = parent.getChildAt(i);
        }
        return children;
    }

    /** The view's left/top in the window, relative to the page root's window location. */
    public static int[] getAbsLocationInWindow(View view, View rootView) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (rootView != null) {
            int[] rootLocation = new int[2];
            rootView.getLocationInWindow(rootLocation);
            location[0] -= rootLocation[0];
            location[1] -= rootLocation[1];
        }
        return location;
    }
}
