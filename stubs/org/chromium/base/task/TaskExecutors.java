// Stand-in for the web engine's task executors (org.chromium.base.task.TaskExecutors): a background thread pool.
package org.chromium.base.task;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutors {
    public static final Executor BACKGROUND_EXECUTOR = Executors.newSingleThreadExecutor();
}
