// Stand-in for the web engine's scoped trace timer (org.chromium.base.metrics.ScopedTimer): measures
// the time from start() to close() and writes it to the log.
package org.chromium.base.metrics;

import android.os.SystemClock;
import android.util.Log;

public final class ScopedTimer implements AutoCloseable {
    private final String name;
    private final long startMs;

    private ScopedTimer(String name) {
        this.name = name;
        this.startMs = SystemClock.uptimeMillis();
    }

    public static ScopedTimer start(String name) {
        return new ScopedTimer(name);
    }

    @Override
    public void close() {
        Log.d("ScopedTimer", name + " took " + (SystemClock.uptimeMillis() - startMs) + "ms");
    }
}
