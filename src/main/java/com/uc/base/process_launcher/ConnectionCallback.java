/*
 * Wraps a ConnectionListener for one allocation from a ConnectionAllocator. The started and
 * connected events are passed through to the wrapped listener. After a connection is reported, its
 * procId is returned to the allocator's free pool shortly afterwards.
 */
package com.uc.base.process_launcher;

import com.uc.proc.ProcessLog;

final class ConnectionCallback implements ConnectionListener {
    private static final boolean assertionsDisabled;
    private ConnectionAllocator allocator;
    private ConnectionListener delegate;

    static {
        assertionsDisabled = true;
    }

    public ConnectionCallback(String tag, ConnectionAllocator allocator, ConnectionListener delegate) {
        super();
        this.allocator = allocator;
        this.delegate = delegate;
    }

    // Implements com.uc.base.process_launcher.ConnectionListener.
    @Override
    public final void onConnectionStarted() {
        // The assertionsDisabled flag is fixed at true, so this availability check never runs.
        if (!ConnectionCallback.assertionsDisabled && !this.allocator.isAvailable()) {
            throw new AssertionError();
        }

        int level = ProcessLog.ZERO;
        this.delegate.onConnectionStarted();
    }

    public final void onFallback(ChildProcessConnection connection) {
        int level = ProcessLog.ZERO;
        ConnectionAllocator allocator = this.allocator;
        if (!ConnectionCallback.assertionsDisabled && !allocator.isAvailable()) {
            throw new AssertionError();
        }

        // Freeing the connection also runs every task queued in the allocator.
        allocator.free(connection);
    }

    // Implements com.uc.base.process_launcher.ConnectionListener.
    @Override
    public final void onConnected(ChildProcessConnection connection) {
        if (!ConnectionCallback.assertionsDisabled && !this.allocator.isAvailable()) {
            throw new AssertionError();
        }

        int level = ProcessLog.ZERO;
        ConnectionAllocator allocator = this.allocator;
        // The free is posted one millisecond later on the allocator's handler, so the wrapped
        // listener's onConnected runs before the connection is freed.
        allocator.handler.postDelayed(
                () -> onFallback(connection),
                1L);
        this.delegate.onConnected(connection);
    }

}
