package com.uc.base.process_launcher;

/**
 * Owner of a service connection: passes its bind results on to one ChildProcessConnection.
 */
final class LearnReqListenerOwnerThree implements ConnectionOwner {
    final ChildProcessConnection connection;

    LearnReqListenerOwnerThree(ChildProcessConnection connection) {
        this.connection = connection;
    }
}
