package com.uc.base.process_launcher;

/**
 * Runs on the connection's handler once the child reports its start-up finished: tells the
 * connection's listener, unless the connection is gone by then.
 */
final class ProcessStartedTask implements Runnable {
    private final ChildProcessCallback callback;

    ProcessStartedTask(ChildProcessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ChildProcessConnection.onProcessStarted(this.callback.owner);
    }
}
