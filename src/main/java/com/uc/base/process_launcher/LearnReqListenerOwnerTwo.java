package com.uc.base.process_launcher;

/**
 * Delivers a service disconnect to its connection on the connection's handler.
 */
final class LearnReqListenerOwnerTwo implements Runnable {
    private final LearnReqListenerOwnerThree owner;

    LearnReqListenerOwnerTwo(LearnReqListenerOwnerThree owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.connection.onDisconnected();
    }
}
