/*
 * Receives the child process's binder callbacks for one ChildProcessConnection and moves the work
 * onto that connection's handler. When the pid is reported, it is logged at once and then applied
 * later by a SetupCompleteTask. When the child finishes, the connection is released under its lock
 * and then a ProcessStartedTask is posted.
 */
package com.uc.base.process_launcher;

import com.uc.proc.ServiceMonitor;

final class ChildProcessCallback extends CallbackStub {
    final ChildProcessConnection owner;

    public ChildProcessCallback(ChildProcessConnection owner) {
        super();
        this.owner = owner;
    }

    // Implements com.uc.base.process_launcher.CallbackStub.
    @Override
    public void onPid(int pid) {
        String pidMessage = "child process pid " + pid;
        ServiceMonitor monitor = ChildProcessConnection.getMonitor(this.owner);
        monitor.log(25, ChildProcessConnection.getTag(this.owner), pidMessage, null);
        ChildProcessConnection.getHandler(this.owner).post(
                new SetupCompleteTask(this, pidMessage, pid));
    }

    @Override
    public void onFinished() {
        // The release runs while holding the connection's lock, and the follow-up task is posted
        // only after the lock is dropped.
        synchronized (ChildProcessConnection.getLock(this.owner)) {
            ChildProcessConnection.release(this.owner);
        }

        ChildProcessConnection.getHandler(this.owner).post(new ProcessStartedTask(this));
    }
}
