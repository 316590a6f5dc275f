// Stand-in for the crash reporter SDK (com.alibaba.motu.crashreporter.MotuCrashReporter): no upload; on an
// uncaught exception it logs the crash with the listener's custom info, then hands it to the previous handler.
package com.alibaba.motu.crashreporter;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MotuCrashReporter {
    private static final MotuCrashReporter INSTANCE = new MotuCrashReporter();
    private volatile IUTCrashCaughtListener listener;
    private boolean enabled;

    public static MotuCrashReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Only appVersion is used, in the log line; the ids, channel, nick and configure flags are
     * ignored, whereas the SDK uploads crash reports tagged with them.
     */
    public synchronized boolean enable(Context context, String appId, String appKey, String appVersion,
                                       String channel, String userNick, ReporterConfigure configure) {
        if (enabled) {
            return true;
        }
        enabled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Map<String, Object> info = null;
            IUTCrashCaughtListener l = listener;
            if (l != null) {
                try {
                    info = l.onCrashCaught(thread, throwable);
                } catch (Throwable ignored) {
                }
            }
            Log.e("MotuCrashReporter", "crash " + appVersion + " info=" + info, throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
        return true;
    }

    private volatile String userNick;

    public void setUserNick(String nick) {
        userNick = nick;
    }

    public void setCrashCaughtListener(IUTCrashCaughtListener listener) {
        this.listener = listener;
    }
}
