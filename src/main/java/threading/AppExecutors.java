/*
 * Provides one shared TaskExecutor. Disk-IO work runs on a thread pool built with named threads,
 * and every idle thread, core ones included, exits after ten seconds. Main-thread posts go through
 * a Handler on the main looper that is created lazily on first use.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppExecutors extends TaskExecutor {

    public volatile @Nullable Handler mainHandler;
    public ThreadPoolExecutor ioExecutor;
    public static AppExecutors instance = new AppExecutors();
    public final Object handlerLock = new Object();

    public AppExecutors() {
        ioExecutor = new ThreadPoolExecutor(1, 5, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), NamedThreadFactory.INSTANCE);
        ioExecutor.allowCoreThreadTimeOut(true);
    }

    public static AppExecutors getInstance() {
        return instance;
    }


    @Override
    public void executeOnDiskIO(Runnable runnable) {
        ioExecutor.execute(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        // This is double-checked locking. The volatile read skips the lock once the handler
        // exists, and the second check inside the lock stops concurrent first callers from each
        // creating one.
        if (mainHandler == null) {
            synchronized (handlerLock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        mainHandler.post(runnable);
    }

    @Override
    public boolean isMainThread() {
        // Compares thread identity directly, so the calling thread needs no Looper of its own.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public ThreadPoolExecutor getIOExecutor() {
        return ioExecutor;
    }
}
