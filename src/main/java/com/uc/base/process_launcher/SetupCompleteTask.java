/*
 * Applies a child pid reported through ChildProcessCallback.onPid, running on the connection's
 * handler. The pid is stored only if the connection is still connected and has a non-null state;
 * otherwise the event is logged as ignored. Monitor events are logged just before and just after
 * the pid is stored.
 */
package com.uc.base.process_launcher;

import com.uc.proc.ProcessLog;
import com.uc.proc.ServiceMonitor;

final class SetupCompleteTask implements Runnable {
    private final ChildProcessCallback connection;
    private final String pidMessage;
    private final int pid;

    public SetupCompleteTask(ChildProcessCallback connection, String pidMessage, int pid) {
        super();
        this.connection = connection;
        this.pidMessage = pidMessage;
        this.pid = pid;
    }

    @Override
    public final void run() {
        ChildProcessCallback connection = this.connection;
        String message = this.pidMessage;
        int pid = this.pid;
        // The disconnect check runs first, so a connection that has disconnected never gets a pid.
        if (ChildProcessConnection.isDisconnected(connection.owner)) {
            ProcessLog.logDebugMsg(ChildProcessConnection.getTag(connection.owner),
                    "service disconnected, ignore SETUP_CONNECTION_COMPLETE_B");
            return;
        }

        // A null state, which the log message calls an exception or stopped state, leaves the pid
        // unchanged.
        if (ChildProcessConnection.getState(connection.owner) != null) {
            ServiceMonitor monitor = ChildProcessConnection.getMonitor(connection.owner);
            monitor.log(48, ChildProcessConnection.getTag(connection.owner), message, null);
            ChildProcessConnection.setPid(connection.owner, pid);
            monitor = ChildProcessConnection.getMonitor(connection.owner);
            monitor.log(49, ChildProcessConnection.getTag(connection.owner), message, null);
            return;
        }
        ProcessLog.logDebugMsg(
                ChildProcessConnection.getTag(connection.owner),
                "handle exception or stopped state, ignore SETUP_CONNECTION_COMPLETE_B");
    }
}
