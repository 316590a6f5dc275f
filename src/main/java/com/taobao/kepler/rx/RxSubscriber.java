package com.taobao.kepler.rx;

import rx.Subscriber;

/**
 * Subscriber for callers that only handle onNext: completion and errors are taken and dropped.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
