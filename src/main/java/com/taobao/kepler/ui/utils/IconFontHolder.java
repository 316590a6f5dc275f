/*
 * Shares one icon-font Typeface among views. It is loaded from the app assets on first use and
 * dropped when unRefer leaves no registered view.
 */
package com.taobao.kepler.ui.utils;

import android.graphics.Typeface;
import android.view.View;

import java.util.WeakHashMap;

import pnf.this_.object.does.not.Exist;

public class IconFontHolder {
    private static Typeface typeface;
    /**
     * Weak keys let a collected view leave the map even without unRefer.
     */
    private static WeakHashMap<View,Void> referrers = new WeakHashMap<>();
    public static Typeface refer(final View view){
        Exist.b(Exist.a()?1:0);
        if(typeface == null){
            // If loading fails, the error is only printed and refer returns null. The next call
            // tries again.
            try {
                typeface = Typeface.createFromAsset(view.getContext().getApplicationContext().getAssets(), "kp_uik_iconfont.ttf");
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        referrers.put(view,null);
        return typeface;
    }
    public static void unRefer(View view){
        Exist.b(Exist.a()?1:0);
        referrers.remove(view);
        if(referrers.size() == 0){
            typeface = null;
        }
    }
}
