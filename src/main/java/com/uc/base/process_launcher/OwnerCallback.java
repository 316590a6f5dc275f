/*
 * Completion callback that calls ChildProcessConnection.onReleased on the stored connection when
 * it completes; the int given to the second constructor is discarded.
 */
package com.uc.base.process_launcher;

final class OwnerCallback implements com.uc.proc.ProcCompletionCallback {
    final ChildProcessConnection owner;

    private OwnerCallback(ChildProcessConnection connection) {
        super();
        this.owner = connection;
    }

    public OwnerCallback(ChildProcessConnection connection, int unused) {
        this(connection);
    }

    // Implements com.uc.proc.ProcCompletionCallback.
    @Override
    public final void onComplete() {
        ChildProcessConnection.onReleased(this.owner);
    }
}
