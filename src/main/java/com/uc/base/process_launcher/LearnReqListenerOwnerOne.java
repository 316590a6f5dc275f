package com.uc.base.process_launcher;

import android.os.IBinder;

/**
 * Delivers a bound service's binder to its connection on the connection's handler.
 */
final class LearnReqListenerOwnerOne implements Runnable {
    private final LearnReqListenerOwnerThree owner;
    private final IBinder service;

    LearnReqListenerOwnerOne(LearnReqListenerOwnerThree owner, IBinder service) {
        this.owner = owner;
        this.service = service;
    }

    @Override
    public void run() {
        this.owner.connection.onBound(this.service);
    }
}
