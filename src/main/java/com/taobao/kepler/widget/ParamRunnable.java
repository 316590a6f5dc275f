/*
 * Adapts Runnable so that run passes the stored value to runP; the no-arg constructor leaves that
 * value null.
 */
package com.taobao.kepler.widget;

public abstract class ParamRunnable<T> implements Runnable {
    T value;

    public ParamRunnable (T value) {
        this.value = value;
    }

    public ParamRunnable() { }


    @Override
    public void run() {
        runP(value);
    }

    public abstract void runP(T param);
}
