/*
 * Shares one icon font between views: refer loads it on first use and records the view, and
 * unRefer drops the font once no view is recorded. The weak map lets views that are collected fall
 * out of the count.
 */
package com.taobao.kepler.utils;

import android.graphics.Typeface;
import android.view.View;

import java.util.WeakHashMap;

public class IconFontManager {
    public static final WeakHashMap<View,Void> viewRefs = new WeakHashMap<>();
    public static Typeface typeface;
    public static Typeface refer(View view) {
        // If loading fails the font stays null, refer returns null and the next call tries again.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(view.getContext().getApplicationContext().getAssets(),"kp_uik_iconfont.ttf");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        viewRefs.put(view, null);
        return typeface;
    }

    public static void unRefer(View view) {
        viewRefs.remove(view);
        if (viewRefs.size() == 0) {
            typeface = null;
        }
    }
}
