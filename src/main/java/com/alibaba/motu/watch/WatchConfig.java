/*
 * Holds switches for main-looper monitoring. TAG is the shared log tag, used for instance by
 * ActivityLifecycleWatcher's error logging.
 */
package com.alibaba.motu.watch;

public class WatchConfig {
    public static String TAG = "MotuWatch";
    public boolean closeMainLooperMonitor = false;
    public boolean enableCatchMainLoopException = true;
    public Long enabeMainLooperTimeoutInterval = 5000L;
    public boolean enableWatchMainThreadOnly = false;
    public boolean isCloseMainLooperSampling = false;
    public boolean isBetaVersion = false;
}
