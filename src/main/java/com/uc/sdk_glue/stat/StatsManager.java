package com.uc.sdk_glue.stat;

import android.os.SystemClock;

/** The core's statistics: start() marks the time the core's statistics began. */
public final class StatsManager {
    private static long startTime;

    private StatsManager() {
    }

    public static void start() {
        if (startTime == 0) {
            startTime = SystemClock.uptimeMillis();
        }
    }
}
