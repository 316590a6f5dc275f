/*
 * Holds one lazily created, shared ThreadPoolExecutor whose threads are named thread_no_1,
 * thread_no_2 and so on; TaskRunner.executeOnExecutor submits to it. destroy shuts that executor
 * down, but getInstance keeps returning the same instance afterwards.
 */
package app.utils2;

import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@Deprecated
public class ThreadPoolManager {

  public static ThreadPoolManager instance;

  public AtomicInteger threadCounter = new AtomicInteger(0);

  public ThreadPoolExecutor executor = null;

  public ThreadPoolManager() {
    // Two core threads, up to ten in all, and extra threads end after an hour idle. With a queue
    // of one, a third task waits and a fourth adds a thread. Once ten threads are busy and the
    // queue is full, the default policy rejects new tasks with RejectedExecutionException.
    executor = new ThreadPoolExecutor(2, 10, 1, TimeUnit.HOURS, new ArrayBlockingQueue<>(1),
            new ThreadFactory() {
              @Override
              public Thread newThread(@NonNull Runnable r) {
                String name = "thread_no_" + threadCounter.addAndGet(1);
                RVLogger.d("RVThreadPool", "create thread " + name);
                return new Thread(r, name);
              }
            });
  }

  public static ThreadPoolManager getInstance() {
    if (instance == null) {
      instance = new ThreadPoolManager();
    }
    return instance;
  }

  public void destroy() {
    if (executor != null) {
      // shutdownNow interrupts running tasks and drops the queued ones.
      executor.shutdownNow();
    }
  }

  public ThreadPoolExecutor getExecutor() {
    return executor;
  }
}
