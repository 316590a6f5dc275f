/*
 * Lazily creates two shared ScheduledThreadPoolExecutors, one with PRIORITY core threads and one
 * with a single thread, using double-checked locking on the class. execute and executeInSingle
 * submit to them and only log if submission throws, so the task is then silently not run. Every
 * thread comes from OrangeThreadFactory.
 */
package com.taobao.orange;

import com.taobao.orange.util.OLog;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolExecutorFactory {
    /**
     * Used as the core pool size of the shared executor, not as a thread priority.
     */
    public final static int PRIORITY = 2;
    /**
     * volatile makes the double-checked locking publish a fully constructed executor to other
     * threads.
     */
    private static volatile ScheduledThreadPoolExecutor scheduledExecutor, singleExecutor;
    /**
     * Shared by both pools, so thread names are unique across them: "Orange:0", then "Orange:1"
     * and so on.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger();

    public static ScheduledThreadPoolExecutor getScheduledExecutor() {
        if (scheduledExecutor == null) {
            synchronized (ThreadPoolExecutorFactory.class) {
                if (scheduledExecutor == null) {
                    // A ScheduledThreadPoolExecutor never grows past its core size, so at most two
                    // tasks run at once and tasks that wait up to 20 seconds for a bind can occupy
                    // both threads.
                    scheduledExecutor = new ScheduledThreadPoolExecutor(PRIORITY, new OrangeThreadFactory());
                }
            }
        }
        return scheduledExecutor;
    }
    
    public static ScheduledThreadPoolExecutor getSingleExecutor() {
        if (singleExecutor == null) {
            synchronized (ThreadPoolExecutorFactory.class) {
                if (singleExecutor == null) {
                    // One thread, so tasks run strictly in submission order.
                    singleExecutor = new ScheduledThreadPoolExecutor(1, new OrangeThreadFactory());
                }
            }
        }
        return singleExecutor;
    }

    public static void execute(Runnable command) {
        try {
            getScheduledExecutor().execute(command);
        } catch (Throwable e) {
            OLog.e("OThreadPoolExecutorFactory", "execute", e);
        }
    }
    
    public static void executeInSingle(Runnable command) {
        try {
            getSingleExecutor().execute(command);
        } catch (Throwable e) {
            OLog.e("OThreadPoolExecutorFactory", "executeInSingle", e);
        }
    }

    static class OrangeThreadFactory implements ThreadFactory {
        public OrangeThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable r) {
            final int index = threadCounter.getAndIncrement();
            Thread t = new Thread(r, "Orange:" + index);
            // 设置主线程同级别优先级
            t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }
}
