package com.taobao.kepler.utils;

import android.util.Log;

/**
 * App log: messages go to android.util.Log under the tag "kepler".
 */
public class KLog {
    private static final String TAG = "kepler";

    private static boolean enabled = true;

    public static void init() {
        enabled = true;
    }

    public static void d(Object... msgs) {
        if (!enabled) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(msg);
        }
        Log.d(TAG, sb.toString());
    }

    public static void exStackTrace(Throwable e) {
        Log.e(TAG, "exception", e);
    }
}
