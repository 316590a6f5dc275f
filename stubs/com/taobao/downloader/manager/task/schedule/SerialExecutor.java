// Stand-in for the downloader SDK's serial executor (com.taobao.downloader.manager.task.schedule.SerialExecutor):
// runs the submitted work one after another on its own thread.
package com.taobao.downloader.manager.task.schedule;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SerialExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void submit(Runnable runnable) {
        executor.execute(runnable);
    }
}
