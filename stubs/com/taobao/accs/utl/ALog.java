// Stand-in for the push channel SDK's logger (com.taobao.accs.utl.ALog): lines go to android.util.Log.
package com.taobao.accs.utl;

import android.util.Log;

public class ALog {
    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, msg);
    }
}
