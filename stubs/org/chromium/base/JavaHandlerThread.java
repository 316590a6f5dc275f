// Stand-in for the web engine's Java handler thread (org.chromium.base.JavaHandlerThread): keeps the
// exception that ended its thread; c() starts its thread, b() gives its looper.
package org.chromium.base;

public class JavaHandlerThread {
    private Throwable unhandledException;
    private android.os.HandlerThread thread;

    public JavaHandlerThread() {
    }

    public JavaHandlerThread(String name, int priority) {
        thread = new android.os.HandlerThread(name, priority);
    }

    public void c() {
        if (!thread.isAlive()) {
            thread.start();
        }
    }

    public android.os.Looper b() {
        return thread.getLooper();
    }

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
