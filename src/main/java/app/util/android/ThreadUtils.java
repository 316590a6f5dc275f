/*
 * Android Handler and Looper thread helpers: identity checks, guards that throw
 * CalledFromWrongThreadException, posting and removing work on a shared main-thread Handler, and a
 * background Handler started lazily. The Handler and Looper guards both resolve to the Thread
 * guard, which compares against the calling thread.
 */
package app.util.android;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.taobao.taopai.exception.CalledFromWrongThreadException;

import app.log.Logger;

/**
 * The annotation only suppresses lint API-level warnings; it does not check the version at
 * runtime.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ThreadUtils {

    public static void quitSafely(HandlerThread thread) {
        thread.quitSafely();
    }

    public static void joinUninterruptibly(Thread thread) {
        while (true) {
            try {
                // Each interrupt is logged and the join retried, so this returns only after the
                // thread has finished.
                thread.join();
                return;
            } catch (InterruptedException e) {
                Logger.w("ThreadCompat", "", e);
            }
        }
    }

    public static boolean isCurrentThread(Looper looper) {
        return looper.isCurrentThread();
    }

    public static boolean isCurrentThread(Handler handler) {
        return isCurrentThread(handler.getLooper());
    }

    public static void threadGuard(Thread thread) throws CalledFromWrongThreadException {
        if (Thread.currentThread() != thread) {
            throw new CalledFromWrongThreadException(thread);
        }
    }

    public static void threadGuard(Looper looper) throws CalledFromWrongThreadException {
        threadGuard(looper.getThread());
    }

    public static void threadGuard(Handler handler) throws CalledFromWrongThreadException {
        threadGuard(handler.getLooper());
    }

    /**
     * Bound to the main Looper when the class is initialized; post, postDelayed and
     * removeCallbacks all act on that queue.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) {
        if (r == null) {
            return;
        }
        mainHandler.post(r);
    }

    public static void post(Handler handler, Runnable r, Object token) {
        // Posting at the current uptime runs r as soon as possible, tagged with token so it can
        // later be removed via removeCallbacksAndMessages(token).
        handler.postAtTime(r, token, SystemClock.uptimeMillis());
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        if (r == null) {
            return;
        }
        mainHandler.postDelayed(r, delayMillis);
    }

    public static void removeCallbacks(Runnable r) {
        if (r == null) {
            return;
        }
        // Removes only pending posts of r made on the main Handler.
        mainHandler.removeCallbacks(r);
    }

    private static Handler asyncHandler;

    /** A handler on a background thread, started on first use, for work that must not block the caller. */
    public static synchronized Handler getAsyncHandler() {
        if (asyncHandler == null) {
            HandlerThread thread = new HandlerThread("async");
            // The thread must be started before getLooper, which waits for its Looper and returns
            // null for a thread that is not alive.
            thread.start();
            asyncHandler = new Handler(thread.getLooper());
        }
        return asyncHandler;
    }
}
