// Stand-in for the network channel SDK's task scheduler (anet.channel.task.TaskScheduler): one
// background thread runs the submitted tasks in order.
package anet.channel.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskScheduler {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "awcn-scheduler");
        t.setDaemon(true);
        return t;
    });

    public static Future<?> submitScheduledTask(Runnable task) {
        return EXECUTOR.submit(task);
    }
}
