/*
 * A single shared Runnable, obtained through get, that calls the static
 * DebugActivity.runDelayedDebugAction when run.
 */
package com.taobao.kepler.debug;

final class DebugDelayedRunnable implements Runnable {
    private static final DebugDelayedRunnable instance = new DebugDelayedRunnable();

    private DebugDelayedRunnable() {
    }

    public static Runnable get() {
        return instance;
    }

    @Override
    public void run() {
        DebugActivity.runDelayedDebugAction();
    }
}
