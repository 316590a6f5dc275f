// Stand-in for the UC web core's logger com.uc.webview.export.internal.utility.Log: android.util.Log.
package com.uc.webview.export.internal.utility;

public final class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        android.util.Log.e(tag, msg, t);
    }

    /** Release-build info line. */
    public static void rInfo(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
