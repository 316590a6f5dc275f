/*
 * Callback receiving the thread and throwable of an uncaught crash.
 */
package app.monitor;

/**
 * crash监听器
 *
 */
public interface CrashListener {

    public void onCrash(Thread thread, Throwable ex);
}
