/*
 * Process-wide holder, reached through instance(), for the app context, a version string and a
 * background executor. Callers set the context and version directly. The executor is built lazily
 * as a one-thread pool on first use, unless a caller supplies its own through setExecutor, which
 * retires the built-in pool.
 */
package app.environment;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppEnvironment {

    public Context context;
    public String appVersion;
    public volatile Executor executor;

    public static class InstanceHolder {

        public static final AppEnvironment instance = new AppEnvironment();

        public static AppEnvironment getInstance() {
            return instance;
        }
    }

    public static AppEnvironment instance() {
        return InstanceHolder.getInstance();
    }

    public String appVersion() {
        return appVersion;
    }

    public Context context() {
        return context;
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built
     * executor, and the second check inside the lock stops two racing threads from each creating a
     * pool.
     */
    public Executor executor() {
        if (executor == null) {
            synchronized (this) {
                if (executor == null) {
                    executor = new SingleThreadExecutor();
                }
            }
        }
        return executor;
    }

    public void setExecutor(Executor executor) {
        if (executor == null) {
            return;
        }

        synchronized (this) {
            // Shutting down the replaced built-in pool lets tasks it already accepted finish but
            // rejects later submissions, so only the new executor takes work.
            if (this.executor != null && this.executor instanceof SingleThreadExecutor) {
                ((SingleThreadExecutor)this.executor).shutdown();
            }
            this.executor = executor;
        }
    }

    public AppEnvironment() {
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static class SingleThreadExecutor implements Executor {

        /**
         * Core size 0, at most one thread and an unbounded queue: one worker runs tasks in
         * submission order, and with zero keep-alive an idle thread ends at once.
         */
        public ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, 0, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "sopatch");
            }
        });

        @Override
        public void execute(Runnable command) {
            pool.execute(command);
        }

        public void shutdown(){
            pool.shutdown();
        }
    }

}
