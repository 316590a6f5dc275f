/*
 * Writes to the Android log with every tag prefixed by "QAP.", so the tag "Share" is logged as
 * "QAP.Share".
 */
package com.taobao.kepler.kap.utils;

import android.util.Log;

/**
 * Log of the QAP plugin runtime, tagged by plugin or app id.
 */
public class QapLog {
    /**
     * Prepended to every caller tag. Both e and error log at error level; only error takes a
     * Throwable.
     */
    private static final String PREFIX = "QAP.";

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg, Throwable e) {
        Log.w(PREFIX + tag, msg, e);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(PREFIX + tag, msg, e);
    }
}
