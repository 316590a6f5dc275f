// Stand-in for the dev-tools scheduler (com.alibaba.ariver.tools.core.RVToolsScheduler): delayed
// runs on the main looper or on one background thread.
package com.alibaba.ariver.tools.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RVToolsScheduler {
    private static final RVToolsScheduler INSTANCE = new RVToolsScheduler();

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();

    public static RVToolsScheduler getInstance() {
        return INSTANCE;
    }

    public void runOnUiThread(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public void runOnWorkerThread(Runnable runnable, long delayMillis) {
        worker.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }
}
