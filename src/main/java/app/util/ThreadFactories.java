/*
 * Builds thread factories whose threads all share one fixed name and daemon flag; threads are
 * created but not started.
 */
package app.util;

import java.util.concurrent.ThreadFactory;

public class ThreadFactories {

    public static ThreadFactory getThreadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(daemon);
                return thread;
            }
        };
    }
}
