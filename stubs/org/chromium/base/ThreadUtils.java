// Stand-in for the web engine's UI-thread helper (org.chromium.base.ThreadUtils): the engine's UI thread is the
// app's main thread; d() is its looper.
package org.chromium.base;

import android.os.Looper;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static Looper d() {
        return Looper.getMainLooper();
    }
}
