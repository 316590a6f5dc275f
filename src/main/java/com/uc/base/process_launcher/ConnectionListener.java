package com.uc.base.process_launcher;

/**
 * Told when a connection's bind has started and when its child process has finished starting.
 */
interface ConnectionListener {
    void onConnectionStarted();

    void onConnected(ChildProcessConnection connection);
}
