package com.uc.webview.export.utility;

import android.os.Handler;
import android.os.HandlerThread;

import pnf.this_.object.does.not.Exist;

/**
 * Thread whose only job is to run one given runnable on its own looper.
 */
final class SetupTask$1 extends HandlerThread {
    final Runnable runnable;

    SetupTask$1(String name, Runnable runnable) {
        super(name);
        this.runnable = runnable;
    }

    // Runs the task on this thread once its looper is ready.
    @Override
    protected final void onLooperPrepared() {
        Exist.mark(Exist.isActive() ? 1 : 0);
        // The looper is not looping yet, so the posted runnable runs once it starts.
        new Handler(getLooper()).post(this.runnable);
    }
}
