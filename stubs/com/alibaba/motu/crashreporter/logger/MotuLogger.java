// Stand-in for the crash reporter SDK's logger (com.alibaba.motu.crashreporter.logger.MotuLogger).
package com.alibaba.motu.crashreporter.logger;

import android.util.Log;

public class MotuLogger {
    public static void w(String msg) {
        Log.w("MotuCrashReporter", msg);
    }
}
