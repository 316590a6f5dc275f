/*
 * Runnable that, when given a path, wraps it in a File and passes it to SetupTask.access$5000 with
 * a null first argument and the task's access$4500 result.
 */
package com.uc.webview.export.utility;

import java.io.File;

import pnf.this_.object.does.not.Exist;

final class SetupTask$2
implements Runnable {
    final SetupTask setupTask;
    final String path;

    SetupTask$2(SetupTask task, String path) {
        this.setupTask = task;
        this.path = path;
    }

    @Override
    public final void run() {
        Exist.mark(Exist.isActive() ? 1 : 0);
        // A null path makes run do nothing.
        if (this.path != null) {
            SetupTask.access$5000(null, new File(this.path), SetupTask.access$4500(this.setupTask));
        }
    }
}
