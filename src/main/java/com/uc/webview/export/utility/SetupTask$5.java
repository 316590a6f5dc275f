/*
 * Runnable that calls SetupTask.access$6700 with the BREAKPAD_CONFIG value from the static
 * access$7000 result and the stored path and context, passing null for the last two arguments.
 */
package com.uc.webview.export.utility;

import android.content.Context;

import com.uc.webview.export.extension.BreakpadConfig;
import com.uc.webview.export.internal.utility.Log;

import pnf.this_.object.does.not.Exist;

final class SetupTask$5
implements Runnable {
    final SetupTask setupTask;
    final String path;
    final Context context;

    SetupTask$5(SetupTask task, String path, Context context) {
        this.setupTask = task;
        this.path = path;
        this.context = context;
    }

    @Override
    public final void run() {
        Exist.mark(Exist.isActive() ? 1 : 0);
        // Unlike SetupTask$3, this reads no task instance, passes no callback and does not call
        // access$6600 afterwards.
        SetupTask.access$6700((BreakpadConfig) SetupTask.access$7000().get("BREAKPAD_CONFIG"), this.path, this.context, null, null);
        Log.d("SetupTask", "load: loadWebCoreLibrary finished");
    }
}
