// Stand-in for the config centre SDK's logger (com.taobao.orange.util.OLog): lines go to android.util.Log.
package com.taobao.orange.util;

import android.util.Log;

public class OLog {
    private static boolean useTlog;

    public static void setUseTlog(boolean use) {
        useTlog = use;
    }

    private static String join(String msg, Object... args) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (Object a : args) {
            if (!(a instanceof Throwable)) {
                sb.append(' ').append(a);
            }
        }
        return sb.toString();
    }

    private static Throwable error(Object... args) {
        for (Object a : args) {
            if (a instanceof Throwable) {
                return (Throwable) a;
            }
        }
        return null;
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, join(msg, args));
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, join(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, join(msg, args), error(args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, join(msg, args), error(args));
    }
}
