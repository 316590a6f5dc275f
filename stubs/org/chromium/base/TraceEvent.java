// Stand-in for the web engine's trace events (org.chromium.base.TraceEvent): a begins and b ends a named
// section, marked on the platform's trace.
package org.chromium.base;

public final class TraceEvent {
    private TraceEvent() {
    }

    public static void a(String name, String arg) {
        android.os.Trace.beginSection(name);
    }

    public static void b(String name, String arg) {
        android.os.Trace.endSection();
    }
}
