/*
 * Converts dp values to pixels, sums view offsets up a view tree, and reads the status bar height.
 * When the system dimension is absent or cannot be read, it falls back to
 * ResourceIds.defaut_status_bar_height.
 */
package com.taobao.kepler.utils;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import app.resources.ResourceIds;
import appinfo.AppConfig;

public class DimenUtils {
    
    public static final String TAG = "a1";
    
    public static int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, AppConfig.getApplication().getResources().getDisplayMetrics());
    }
    
    public static int dp2px(float dp, Context context) {
        // Uses the given context's metrics instead of the application's; the cast truncates, so
        // 1.5 dp at density 3 gives 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(dp, context);
    }
    
    public static int getTopRelativeToIndirectParent(View view, ViewGroup parent){
        int top = 0;
        View temp = view;
        // Adds each view's top offset while walking up through its parents, stopping at parent,
        // whose own offset is not counted. If parent is not an ancestor, the walk goes on to the
        // root.
        while (temp!=null && temp!=parent){
            top += temp.getTop();
            temp = (View)temp.getParent();
        }
        return top;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // An identifier of 0 means no such resource exists, so the app's own default dimension
            // is used instead.
            if (resourceId <= 0)
            	resourceId = ResourceIds.defaut_status_bar_height;
            result = context.getResources().getDimensionPixelSize(resourceId);
            new StringBuilder().append("System StatusBar height : ").append(result);
        } catch(Exception e) {
        	result = context.getResources().getDimensionPixelSize(ResourceIds.defaut_status_bar_height);
            Log.e(TAG, "getStatusBarHeight() failed:", e);
        }

        return result;
    }

}
