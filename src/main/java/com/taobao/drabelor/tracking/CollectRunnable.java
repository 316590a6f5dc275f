package com.taobao.drabelor.tracking;

/** Delayed sampling step of PerformanceTracker: collects once for the given callback. */
public class CollectRunnable implements Runnable {

    public final PerformanceTracker tracker;
    public final PerformanceTracker.PerformanceCallback callback;

    public CollectRunnable(PerformanceTracker tracker, PerformanceTracker.PerformanceCallback callback) {
        this.tracker = tracker;
        this.callback = callback;
    }

    @Override
    public void run() {
        tracker.collectPerformanceInfo(callback);
    }
}
