/*
 * Process-wide handler holder: a main-thread Handler created when the class loads, and a
 * background HandlerThread with its Handler created lazily on first request. getDefaultHandler
 * relies on getDefaultHandlerThread, which creates the thread and its handler together under a
 * class-level lock.
 */
package app.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerHolder {

    public static volatile Handler defaultHandler;

    public static volatile HandlerThread handlerThread;

    public static volatile Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getDefaultHandler() {
        // Creation is delegated so that the thread and its handler are built inside the single
        // synchronized block.
        if (defaultHandler == null) {
            getDefaultHandlerThread();
        }
        return defaultHandler;
    }

    public static HandlerThread getDefaultHandlerThread() {
        synchronized (HandlerHolder.class) {
            if (handlerThread == null) {
                handlerThread = new HandlerThread("default_apm_thread");
                // The thread is started before getLooper is called, because a HandlerThread only
                // has a looper after it runs.
                handlerThread.start();
                defaultHandler = new Handler(handlerThread.getLooper());
            }
            return handlerThread;
        }
    }

    public static Handler getDefaultMainHandler() {
        return mainHandler;
    }

}
