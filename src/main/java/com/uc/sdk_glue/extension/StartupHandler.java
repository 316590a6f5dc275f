package com.uc.sdk_glue.extension;

import android.os.Handler;

import org.chromium.base.JavaHandlerThread;
import org.chromium.content.browser.LauncherThread;

/** Posts startup tasks to a dedicated handler thread. */
abstract class StartupHandler {

    public static final int INIT_MARKER;
    /**
     * Every posted task runs serially on the single "U45-STAU" thread. That thread starts when
     * this class is first initialized.
     */
    private static final Handler handler;

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    static {
        INIT_MARKER = 0;
        var handlerThread =
                new JavaHandlerThread("U45-STAU", 0);
        handlerThread.c();
        handler = new Handler(handlerThread.b());
        // Reading the field initializes the LauncherThread class.
        int launcherValue = LauncherThread.c;
    }
}
