/*
 * Provides one lazily created Handler bound to the main looper, shared through a volatile field
 * with double-checked locking, for running work on the UI thread.
 */
package com.taobao.kepler2.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行类
 */

public class MainThreadHandler extends Handler {

    public static volatile MainThreadHandler instance = null;

    public static MainThreadHandler getInstance() {
        if (instance == null) {
            synchronized (MainThreadHandler.class) {
                if (instance == null) {
                    instance = new MainThreadHandler();
                }
            }
        }
        return instance;
    }


    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }

    public void runOnMainThread(Runnable task) {
        if (task != null) {
            // On the main thread the task runs synchronously before this returns; from any other
            // thread it is queued to run later. A null task is ignored.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
            } else {
                this.post(task);
            }
        }
    }

    public void stop() {
        instance.removeCallbacksAndMessages(null);
    }
}
