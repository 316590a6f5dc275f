package ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class UiThreadPoster {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadPoster() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
