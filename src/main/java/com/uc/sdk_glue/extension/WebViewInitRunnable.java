/*
 * Runnable that keeps a Context and, when run, reads StartupController.startupState and then calls
 * b9_2.a with that context, followed by b9_2.b.
 */
package com.uc.sdk_glue.extension;

import android.content.Context;

import org.chromium.android_webview.b9_2;

final class WebViewInitRunnable implements Runnable {
    private final Context context;

    public WebViewInitRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // Reads the startup state before initializing.
        int state = StartupController.startupState;
        b9_2.a(this.context);
        b9_2.b();
    }
}
