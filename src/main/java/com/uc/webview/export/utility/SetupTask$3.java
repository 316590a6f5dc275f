/*
 * Runnable that calls SetupTask.access$6700 with the BREAKPAD_CONFIG value read from the task's
 * access$4500 result, the stored path and context, that same result, and the callback. It then
 * calls access$6600 and logs that loading finished.
 */
package com.uc.webview.export.utility;

import android.content.Context;

import com.uc.webview.export.extension.BreakpadConfig;
import com.uc.webview.export.internal.utility.Log;

import pnf.this_.object.does.not.Exist;

final class SetupTask$3
implements Runnable {
    final SetupTask setupTask;
    final String path;
    final Context context;
    final Runnable callback;

    SetupTask$3(SetupTask task, String path, Context context, Runnable runnable) {
        this.setupTask = task;
        this.path = path;
        this.context = context;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        Exist.mark(Exist.isActive() ? 1 : 0);
        // The cast needs the BREAKPAD_CONFIG value to be a BreakpadConfig or null; any other type
        // throws ClassCastException, and nothing after this line runs.
        SetupTask.access$6700((BreakpadConfig) SetupTask.access$4500(this.setupTask).get("BREAKPAD_CONFIG"), this.path, this.context,
                SetupTask.access$4500(this.setupTask), this.callback);
        SetupTask.access$6600();
        Log.d("SetupTask", "load: loadWebCoreLibrary finished");
    }
}
