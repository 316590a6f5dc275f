/*
 * Static pass-throughs to threads.MainThread that add no state or checks; what each returns and
 * when posted work runs is decided by MainThread.
 */
package ui;

import threads.MainThread;

/**
 * Runs work on the main thread (through threads.MainThread's handler).
 */
public final class UiThreadPoster {

    private UiThreadPoster() {
    }

    public static boolean isMainThread() {
        return MainThread.isMainThread();
    }

    public static void post(Runnable runnable) {
        MainThread.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MainThread.postDelayed(runnable, delayMillis);
    }
}
