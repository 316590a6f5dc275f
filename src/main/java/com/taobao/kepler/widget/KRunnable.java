/*
 * run() passes the constructor's value, or null from the no-arg constructor, to the subclass's
 * runP.
 */
package com.taobao.kepler.widget;

public abstract class KRunnable<T> implements Runnable {
    T mT;

    public KRunnable(T t) {
        this.mT = t;
    }

    public KRunnable() {
    }

    @Override
    public void run() {
        runP(mT);
    }

    public abstract void runP(T t);
}
