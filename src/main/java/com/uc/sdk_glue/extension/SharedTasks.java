package com.uc.sdk_glue.extension;

import java.util.ArrayList;
import java.util.List;

/** Start-up tasks shared between the SDK and the core; flush() runs, in order, those queued so far. */
abstract class SharedTasks {
    private static final List<Runnable> pending = new ArrayList<>();

    public static void flush() {
        List<Runnable> tasks;
        synchronized (pending) {
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
