// Stand-in for the web core's klog dispatcher (com.uc.webview.base.klog.KLogHandler): writes each
// posted message to android.util.Log at its level.
package com.uc.webview.base.klog;

import android.util.Log;

public final class KLogHandler {
    public static void postLogMessage(long timestamp, int pid, int tid, int level, String tag, String message, Throwable throwable) {
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), tag, "[" + pid + "/" + tid + "] " + message
                + (throwable == null ? "" : "\n" + Log.getStackTraceString(throwable)));
    }
}
