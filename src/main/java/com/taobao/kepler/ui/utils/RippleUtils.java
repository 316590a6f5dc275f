/*
 * Sets the ripple color of a drawable that is a RippleDrawable, wrapping the one color in a
 * ColorStateList for all states. Any other drawable is left untouched.
 */
package com.taobao.kepler.ui.utils;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import androidx.annotation.ColorInt;

import pnf.this_.object.does.not.Exist;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RippleUtils {

    public static void applyColor(Drawable drawable, @ColorInt int color){
        Exist.b(Exist.a()?1:0);
        if(drawable instanceof RippleDrawable) {
            RippleDrawable rd = (RippleDrawable) drawable;
            rd.setColor(ColorStateList.valueOf(color));
        }
    }
}
