// Stand-in for the pack-upload SDK's task executor (executor.TaskExecutor): runs each started task,
// in order, on one background thread.
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void start(Runnable task) {
        executor.execute(task);
    }
}
