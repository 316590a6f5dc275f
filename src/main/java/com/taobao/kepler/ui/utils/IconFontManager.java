/*
 * Shares one icon-font Typeface among views: refer loads it lazily from assets and records the
 * view, and unRefer drops the typeface once no recorded views remain.
 */
package com.taobao.kepler.ui.utils;

import android.graphics.Typeface;
import android.view.View;

import java.util.WeakHashMap;

public class IconFontManager {
    private static Typeface typeface;
    // views currently using the icon font; the typeface is released once none are left
    private static WeakHashMap<View, Void> viewRefs = new WeakHashMap<>();

    public static Typeface refer(View view) {
        if (typeface == null) {
            try {
                // If loading fails the exception is printed, refer returns null, and the next call
                // tries again.
                typeface = Typeface.createFromAsset(view.getContext().getApplicationContext().getAssets(), "kp_uik_iconfont.ttf");
            } catch (Exception e) {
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
