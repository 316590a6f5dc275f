package com.taobao.kepler.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One handler on the main thread, for work posted from any thread.
 */
public class MainHandlerHolder {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static boolean post(Runnable task) {
        return HANDLER.post(task);
    }

    public static boolean postDelayed(Runnable task, long delayMillis) {
        return HANDLER.postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        HANDLER.removeCallbacks(task);
    }
}
