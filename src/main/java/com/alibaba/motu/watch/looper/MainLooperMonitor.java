/*
 * Watches the Android main looper for message dispatches that run too long. The constructor
 * installs a Printer as the main looper's message logger, and the printer stamps lastDispatchTime
 * when a dispatch starts and clears it when the dispatch finishes. The run loop on this thread
 * wakes every half interval and reports a dispatch older than intervalTime to the listener once.
 * When an idle monitor reports idle, the loop adds a random extra pause. The loop ends on
 * interrupt or when the watch config's closeMainLooperMonitor flag is set, and then it removes the
 * printer.
 */
package com.alibaba.motu.watch.looper;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.util.Printer;

import com.alibaba.motu.watch.ApplicationIdleMonitor;
import com.alibaba.motu.watch.MotuWatch;
import com.alibaba.motu.watch.WatchConfig;

import pnf.this_.object.does.not.Exist;

public class MainLooperMonitor
        extends Thread {
    /**
     * Listener that does nothing; setMainLooperListener falls back to it when given null.
     */
    private static final AppMonitorListener defaultAppListener = new AppMonitorListener() {
        public void onAppNotResponding(String prefix) {
            Exist.b(Exist.a() ? 1 : 0);
        }

        public void onAppMonitorStat(String prefix, int peroid) {
            Exist.b(Exist.a() ? 1 : 0);
        }
    };
    /**
     * Fallback when setInterruptionListener gets null; it reports nothing outside this method.
     */
    private static final InterruptionListener defaultInterruptionListener = new InterruptionListener() {
        public void onInterrupted(InterruptedException e) {
            Exist.b(Exist.a() ? 1 : 0);
            String message = "Interrupted: " + e.getMessage();
        }
    };
    // Records when the main looper starts dispatching a message; cleared when it finishes.
    final Printer mainLooperPrinter = new Printer() {
        public void println(String x) {
            Exist.b(Exist.a() ? 1 : 0);
            // Android's Looper logs these prefixes before and after each message it dispatches, so
            // the stamp spans exactly one dispatch.
            if (x.startsWith(">>>>> Dispatching to")) {
                MainLooperMonitor.this.lastDispatchTime = System.currentTimeMillis();
            } else if (x.startsWith("<<<<< Finished to")) {
                // Zero means no dispatch is in progress; run only checks the elapsed time when the
                // stamp is above zero.
                MainLooperMonitor.this.lastDispatchTime = 0;
            }
        }
    };
    /**
     * While true, run skips the stall check but still sleeps. samplingCal resets it when the
     * thread starts, which overrides any earlier setiSStopMonitor call.
     */
    public boolean _isStopMonitor = false;
    public boolean _isCloseSampling = false;
    public boolean _isBetaVersion = false;
    /**
     * Serves as both the stall threshold and twice the poll period; it starts equal to the base
     * interval.
     */
    public long intervalTime;
    public long _baseInterval;
    public ApplicationIdleMonitor _applicationIdleMonitor = null;
    private AppMonitorListener appListener = defaultAppListener;
    private InterruptionListener interruptionListener = defaultInterruptionListener;
    private String reportThreadNamePrefix = "";
    /**
     * Volatile because the main thread writes it through the printer while this thread reads and
     * clears it.
     */
    private volatile long lastDispatchTime = 0;

    public MainLooperMonitor(long baseInterval, Context context) {
        this._baseInterval = baseInterval;
        this.intervalTime = this._baseInterval;
        // This replaces any message logger already on the main looper, as soon as the object is
        // built, not only when the thread starts.
        Looper.getMainLooper().setMessageLogging(this.mainLooperPrinter);
    }

    public MainLooperMonitor(Context context) {
        // Default threshold of 5000 ms.
        this(5000, context);
    }

    public MainLooperMonitor setMainLooperListener(AppMonitorListener mainLooperListener) {
        Exist.b(Exist.a() ? 1 : 0);
        if (mainLooperListener == null) {
            this.appListener = defaultAppListener;
        } else {
            this.appListener = mainLooperListener;
        }
        return this;
    }

    public MainLooperMonitor setInterruptionListener(InterruptionListener interruptionListener) {
        Exist.b(Exist.a() ? 1 : 0);
        if (interruptionListener == null) {
            this.interruptionListener = defaultInterruptionListener;
        } else {
            this.interruptionListener = interruptionListener;
        }
        return this;
    }

    public MainLooperMonitor setReportThreadNamePrefix(String reportThreadNamePrefix) {
        Exist.b(Exist.a() ? 1 : 0);
        if (reportThreadNamePrefix == null) {
            this.reportThreadNamePrefix = "";
        } else {
            this.reportThreadNamePrefix = reportThreadNamePrefix;
        }
        return this;
    }

    public MainLooperMonitor setReportMainThreadOnly() {
        Exist.b(Exist.a() ? 1 : 0);
        // A null prefix reaches onAppNotResponding as is, unlike setReportThreadNamePrefix, which
        // maps null to "".
        this.reportThreadNamePrefix = null;
        return this;
    }

    public void setiSStopMonitor(boolean iSStopMonitor) {
        Exist.b(Exist.a() ? 1 : 0);
        this._isStopMonitor = iSStopMonitor;
    }

    public void run() {
        Exist.b(Exist.a() ? 1 : 0);
        setName("MainLooper_Monitor");
        samplingCal();
        // The config flag is read again on every pass, so setting it stops the loop within one
        // sleep.
        while ((!isInterrupted()) && (!MotuWatch.getInstance().getWatchConfig().closeMainLooperMonitor)) {
            try {
                if (!this._isStopMonitor) {
                    // The stamp is read once into a local so the check uses one value even if the
                    // main thread changes it meanwhile.
                    long startTime = this.lastDispatchTime;
                    long duration0 = System.currentTimeMillis() - startTime;
                    // Math.abs makes a wall clock that moves backwards also count as elapsed time.
                    long duration = Math.abs(duration0);
                    // Example: interval 5000, stamp 1000, now 6200, so 5200 ≥ 5000 and a report is
                    // made; clearing the stamp means the same stuck dispatch is reported only
                    // once.
                    if ((startTime > 0) && (duration >= this.intervalTime)) {
                        this.lastDispatchTime = 0;
                        this.appListener.onAppNotResponding(this.reportThreadNamePrefix);
                    }
                    if ((this._applicationIdleMonitor != null) && (this._applicationIdleMonitor.isIdleStatus())) {
                        int sleepTime;
                        // Example: with interval 2000, sleepTime falls in [2000, 5000], the extra
                        // sleep is sleepTime − 1000, and with the 1000 below the total pause
                        // equals sleepTime.
                        if (this.intervalTime < 5000L) {
                            sleepTime = randomBetween((int) this.intervalTime, 5000);
                        } else {
                            sleepTime = randomBetween(5000, (int) this.intervalTime);
                        }
                        if (sleepTime > this.intervalTime / 2L) {
                            Thread.sleep(sleepTime - this.intervalTime / 2L);
                        }
                    }
                }
                // Polling at half the interval means a stall is reported at most about 1.5
                // intervals after it starts, apart from the idle pauses.
                Thread.sleep(this.intervalTime / 2L);
            } catch (InterruptedException e) {
                this.interruptionListener.onInterrupted(e);
                // An interrupt ends monitoring after the listener is notified.
                break;
            }
        }
        // The printer is removed whether the loop ended by interrupt or by the config flag.
        Looper.getMainLooper().setMessageLogging(null);
    }

    /**
     * Monitoring stays enabled only when sampling is closed or this is a beta version; otherwise
     * it is stopped.
     */
    public void samplingCal() {
        Exist.b(Exist.a() ? 1 : 0);
        try {
            if (!this._isCloseSampling) {
                if (!this._isBetaVersion) {
                    this._isStopMonitor = true;
                } else {
                    this._isStopMonitor = false;
                }
            } else {
                this._isStopMonitor = false;
            }
        } catch (Exception e) {
            Log.e(WatchConfig.TAG, "sampling cal err", e);
        }
    }

    private int randomBetween(int start, int end) {
        Exist.b(Exist.a() ? 1 : 0);
        int sleepTime = 0;
        try {
            // Both ends are inclusive: (2000, 5000) yields one of 3001 values.
            sleepTime = (int) (Math.random() * (end - start + 1)) + start;
        } catch (Exception e) {
            Log.e(WatchConfig.TAG, "get random number err", e);
        }
        return sleepTime;
    }

    public static abstract interface InterruptionListener {
        public abstract void onInterrupted(InterruptedException e);
    }

    public static abstract interface AppMonitorListener {
        public abstract void onAppNotResponding(String prefix);

        public abstract void onAppMonitorStat(String prefix, int period);
    }
}
