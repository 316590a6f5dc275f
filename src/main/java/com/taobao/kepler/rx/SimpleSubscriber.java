package com.taobao.kepler.rx;

/**
 * Same as RxSubscriber: only onNext is left to the caller.
 */
public abstract class SimpleSubscriber<T> extends RxSubscriber<T> {
}
