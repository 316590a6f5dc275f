// Stand-in for the platform SDK's task coordinator (com.taobao.android.task.Coordinator): tasks run on a
// small background pool.
package com.taobao.android.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Coordinator {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "coordinator");
        t.setDaemon(true);
        return t;
    });

    public abstract static class TaggedRunnable implements Runnable {
        public final String tag;

        public TaggedRunnable(String tag) {
            this.tag = tag;
        }

        @Override
        public String toString() {
            return tag;
        }
    }

    public static void postTask(TaggedRunnable task) {
        POOL.execute(task);
    }
}
