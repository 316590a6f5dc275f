// Stand-in for the web engine's Java handler thread (org.chromium.base.JavaHandlerThread): keeps the
// exception that ended its thread.
package org.chromium.base;

public class JavaHandlerThread {
    private Throwable unhandledException;

    public static void setUnhandledException(JavaHandlerThread thread, Throwable throwable) {
        thread.unhandledException = throwable;
    }

    public Throwable getUncaughtExceptionIfAny() {
        return unhandledException;
    }

    // Writes the calling thread's stack to the log (no Java bridge thread runs here).
    public static void dumpJavaBridgeStackTrace() {
        android.util.Log.w("JavaHandlerThread", android.util.Log.getStackTraceString(new Throwable("java bridge stack")));
    }
}
