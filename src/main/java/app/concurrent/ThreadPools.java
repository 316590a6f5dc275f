package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared pool that media work (snapshots, first frames, covers) runs on off the main thread.
 */
public final class ThreadPools {

    private static final AtomicInteger COUNT = new AtomicInteger();

    public static final Executor THREAD_POOL = newPool();

    private ThreadPools() {
    }

    private static ExecutorService newPool() {
        return Executors.newCachedThreadPool(r -> {
            final Thread thread = new Thread(r, "MediaPool-" + COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }
}
