// Stand-in for the push channel SDK's logger (com.taobao.accs.utl.ALog): lines go to android.util.Log.
package com.taobao.accs.utl;

import android.util.Log;

/**
 * The extra args never reach the log; only tag and msg are written.
 */
public class ALog {
    public enum Level {
        V, D, I, W, E
    }

    public static boolean isPrintLog(Level level) {
        return Log.isLoggable("ALog", Log.DEBUG) || level.ordinal() >= Level.I.ordinal();
    }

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
