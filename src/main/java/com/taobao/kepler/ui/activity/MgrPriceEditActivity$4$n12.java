/*
 * Loads a native library when the class is initialised and offers verbose and warning log helpers
 * under one fixed tag, plus one native decrypt method.
 */
package com.taobao.kepler.ui.activity;

import android.util.Log;

public class MgrPriceEditActivity$4$n12 {
    static {
        System.loadLibrary("mobisec");
    }

    public static void testLogv(String value) {
        Log.v("cheatecore", value);
    }

    public static void testLogw(String value) {
        Log.w("cheatecore", value);
    }

    public native static String decrypt_native(String secKey, int type);
}
