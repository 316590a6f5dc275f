/*
 * Runnable that keeps a Context and, when run, reads StartupController.startupState and then
 * passes the context to WebkitInitializer.initialize.
 */
package com.uc.sdk_glue.extension;

import android.content.Context;

import com.uc.webkit.impl.WebkitInitializer;

final class WebkitInitRunnable implements Runnable {
    private final Context context;

    public WebkitInitRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // Reads the startup state before initializing.
        int state = StartupController.startupState;
        WebkitInitializer.initialize(this.context);
    }
}
