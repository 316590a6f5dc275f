// Stand-in for the Weex engine's log helper (com.taobao.weex.utils.WXLogUtils): writes to the platform log.
package com.taobao.weex.utils;

import android.util.Log;

public class WXLogUtils {
    public static void e(String msg, Throwable e) {
        Log.e("weex", msg, e);
    }

    public static void e(String msg) {
        Log.e("weex", String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
