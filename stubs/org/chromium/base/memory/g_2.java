// Stand-in for the web engine's obfuscated memory-pressure monitor (org.chromium.base.memory.g_2): a(level)
// maps an Android trim level to a pressure (1 moderate, 2 critical, null for none); f.b/f.c report a pressure
// to the engine (no native engine here: the last one is kept).
package org.chromium.base.memory;

import android.content.ComponentCallbacks2;

public final class g_2 {
    public static final g_2 f = new g_2();
    private volatile int lastPressure;

    private g_2() {
    }

    public static Integer a(int trimLevel) {
        if (trimLevel >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE
                || trimLevel == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            return 2;
        }
        if (trimLevel >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
                || trimLevel == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            return 1;
        }
        return null;
    }

    /** Reports a pressure. */
    public void b(int pressure) {
        lastPressure = pressure;
    }

    /** Reports a pressure right after the app went to the background. */
    public void c(int pressure) {
        lastPressure = pressure;
    }
}
