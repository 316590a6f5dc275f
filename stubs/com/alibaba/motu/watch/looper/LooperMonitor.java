// Stand-in for the monitoring SDK's looper-check settings (com.alibaba.motu.watch.looper.LooperMonitor): the
// check interval, which the activity watcher widens in the background and restores in the foreground.
package com.alibaba.motu.watch.looper;

public class LooperMonitor {
    public long _baseInterval = 1000L;
    public long intervalTime = 1000L;

    /** Starts a new sampling round at the current interval (kept within 1 to 10 seconds). */
    public void samplingCal() {
        intervalTime = Math.max(1000L, Math.min(intervalTime, 10000L));
    }
}
