// Stand-in for the web engine's UI-thread helper (org.chromium.base.ThreadUtils): the engine's UI thread is the
// app's main thread; d() is its looper, c() a handler on it, f() whether the caller runs on it.
package org.chromium.base;

import android.os.Looper;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static Looper d() {
        return Looper.getMainLooper();
    }

    public static android.os.Handler c() {
        return new android.os.Handler(Looper.getMainLooper());
    }

    public static boolean f() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
