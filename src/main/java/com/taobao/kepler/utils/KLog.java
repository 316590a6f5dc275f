package com.taobao.kepler.utils;

import android.util.Log;

/**
 * The app's debug log. init() turns it on; before that, and after a release build turns it off,
 * nothing is written.
 */
public class KLog {
    private static final String TAG = "KLog";
    private static boolean sEnabled;

    public static void init() {
        sEnabled = true;
    }

    public static void d() {
        d(TAG, "");
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sEnabled) {
            Log.d(tag, msg == null ? "null" : msg);
        }
    }

    public static void exStackTrace(Throwable e) {
        if (sEnabled && e != null) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }
}
