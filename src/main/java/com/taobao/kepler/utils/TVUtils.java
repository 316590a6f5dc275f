/*
 * Sets or clears one compound drawable on a TextView, from either a resource id looked up through
 * ResourceUtils2 or a ready Drawable. Each call replaces all four compound slots at once, so
 * setting a left icon also drops any right, top or bottom icon, and a zero id or null drawable
 * clears every slot.
 */
package com.taobao.kepler.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class TVUtils {
    public static void setLeftDrawable(TextView view, int drawableRes) {
        if (drawableRes != 0) {
            Drawable icon = ResourceUtils2.getDrawable(drawableRes);
            icon = ResourceUtils2.getDrawable(drawableRes);
            // Intrinsic bounds size the icon from its own width and height, so no setBounds call
            // is needed first.
            view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
    public static void setRightDrawable(TextView view, int drawableRes) {

        if (drawableRes != 0) {
            Drawable icon = ResourceUtils2.getDrawable(drawableRes);
            icon = ResourceUtils2.getDrawable(drawableRes);
            // The icon goes in the third (right) slot, and passing null for left removes any
            // existing left icon.
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public static void setLeftDrawable(TextView view, Drawable drawable) {
        if (drawable != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
