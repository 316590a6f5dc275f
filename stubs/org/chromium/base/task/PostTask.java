// Stand-in for the web engine's task poster (org.chromium.base.task.PostTask): a task with UI-thread
// traits runs on the main looper, any other on the background executor, after the given delay.
package org.chromium.base.task;

import android.os.Handler;
import android.os.Looper;

public class PostTask {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void a(z_2 traits, Runnable task, long delayMs) {
        if (traits.uiThread) {
            MAIN.postDelayed(task, delayMs);
        } else if (delayMs <= 0) {
            TaskExecutors.BACKGROUND_EXECUTOR.execute(task);
        } else {
            MAIN.postDelayed(() -> TaskExecutors.BACKGROUND_EXECUTOR.execute(task), delayMs);
        }
    }
}
