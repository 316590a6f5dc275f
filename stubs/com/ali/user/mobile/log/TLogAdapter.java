// Stand-in for the sign-in SDK's trace-log adapter (com.ali.user.mobile.log.TLogAdapter): lines go to android.util.Log.
package com.ali.user.mobile.log;

import android.util.Log;

public class TLogAdapter {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
