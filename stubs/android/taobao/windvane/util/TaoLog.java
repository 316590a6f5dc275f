// Stand-in for WindVane's TaoLog: logs to android.util.Log when switched on.
package android.taobao.windvane.util;

import android.util.Log;

public class TaoLog {
    private static volatile boolean enabled = true;

    public static void setLogSwitcher(boolean on) {
        enabled = on;
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (enabled) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }
}
