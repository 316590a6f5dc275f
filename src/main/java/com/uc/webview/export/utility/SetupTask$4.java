/*
 * Runnable that works like SetupTask$2 but passes the stored UCMPackageInfo, not null, to
 * SetupTask.access$5000, along with the path as a File and the task's access$4500 result.
 */
package com.uc.webview.export.utility;

import com.uc.webview.export.internal.utility.UCMPackageInfo;

import java.io.File;

import pnf.this_.object.does.not.Exist;

final class SetupTask$4
implements Runnable {
    final SetupTask setupTask;
    final String path;
    final UCMPackageInfo packageInfo;

    SetupTask$4(SetupTask task, String path, UCMPackageInfo packageInfo) {
        this.setupTask = task;
        this.path = path;
        this.packageInfo = packageInfo;
    }

    @Override
    public final void run() {
        Exist.mark(Exist.isActive() ? 1 : 0);
        // A null path skips the call.
        if (this.path != null) {
            SetupTask.access$5000(this.packageInfo, new File(this.path), SetupTask.access$4500(this.setupTask));
        }
    }
}
