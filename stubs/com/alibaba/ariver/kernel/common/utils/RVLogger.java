// Stand-in for the mini-app engine's logger (com.alibaba.ariver.kernel.common.utils.RVLogger): writes to the Android log.
package com.alibaba.ariver.kernel.common.utils;

import android.util.Log;

public class RVLogger {
    /** The engine's tag for a module: "AriverRV:" followed by the module name. */
    public static String makeLogTag(String module) {
        return "AriverRV:" + module;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d("RVLogger", String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, "", tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void w(String msg) {
        Log.w("RVLogger", String.valueOf(msg));
    }

    public static void printPerformanceLog(String tag, String msg) {
        d(tag, msg);
    }

    public static void e(String msg) {
        Log.e("RVLogger", String.valueOf(msg));
    }

    /** A logger that can be registered with RVProxy in place of the Android log. */
    public interface Proxy {
        void d(String tag, String msg);

        void e(String tag, String msg, Throwable tr);
    }
}
