/*
 * One shared Runnable, INSTANCE, that reads StartupController.startupState and then calls
 * SharedTasks.flush each time it runs.
 */
package com.uc.sdk_glue.extension;

final class SharedTaskRunnable implements Runnable {
    static final Runnable INSTANCE = new SharedTaskRunnable();

    private SharedTaskRunnable() {
    }

    @Override
    public final void run() {
        // Reads the startup state before flushing.
        int state = StartupController.startupState;
        SharedTasks.flush();
    }
}
