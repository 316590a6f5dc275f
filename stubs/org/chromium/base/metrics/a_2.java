// Stand-in for the web engine's obfuscated trace scope (org.chromium.base.metrics.a_2): c(id) opens a scope
// for the event id, b(name) for a named event; close() logs how long it was open.
package org.chromium.base.metrics;

import android.os.SystemClock;
import android.util.Log;

public final class a_2 implements AutoCloseable {
    private final String id;
    private final long startMs = SystemClock.uptimeMillis();

    private a_2(String id) {
        this.id = id;
    }

    public static a_2 b(String name) {
        return new a_2(name);
    }

    public static a_2 c(int id) {
        return new a_2(String.valueOf(id));
    }

    @Override
    public void close() {
        Log.d("TraceScope", id + " took " + (SystemClock.uptimeMillis() - startMs) + "ms");
    }
}
