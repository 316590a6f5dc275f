// Stands in for the content-creation SDK's thread helper (com.taobao.android.litecreator.util):
// posts work to the main looper.
package com.taobao.android.litecreator.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postInMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postInMainThread(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
