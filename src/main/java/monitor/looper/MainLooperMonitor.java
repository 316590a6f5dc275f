/*
 * Watchdog thread that spots a main-looper message running too long. The main Looper's message
 * logger stamps dispatchStartTime when a dispatch begins and clears it when the dispatch ends. run
 * polls every half interval; when a stamp is older than intervalTime, it clears the stamp and
 * calls onAppNotResponding. The constructor installs the logger, and run removes it when the loop
 * ends. samplingCal runs at the start of run and sets _isStopMonitor from the sampling and beta
 * flags, so those flags must be set before start().
 */
package monitor.looper;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.util.Printer;

import androidx.annotation.Nullable;

import com.alibaba.motu.watch.MotuWatch;
import com.alibaba.motu.watch.WatchConfig;

import com.alibaba.motu.watch.ApplicationIdleMonitor;

public class MainLooperMonitor extends Thread {
    /**
     * 为true时暂停超时检测
     */
    public boolean _isStopMonitor = false;

    public boolean _isCloseSampling = false;
    public boolean _isBetaVersion = false;
    public ApplicationIdleMonitor _applicationIdleMonitor = null;


    public MainLooperMonitor setReportMainThreadOnly() {
        // Null here differs from the "" that setReportThreadNamePrefix stores for null; either
        // value reaches onAppNotResponding as is.
        this.reportThreadNamePrefix = null;
        return this;
    }

    public MainLooperMonitor setReportThreadNamePrefix(@Nullable String reportThreadNamePrefix) {
        this.reportThreadNamePrefix = reportThreadNamePrefix == null ? "" : reportThreadNamePrefix;
        return this;
    }

    public MainLooperMonitor setMainLooperListener(@Nullable MainLooperListener mainLooperListener) {
        if (mainLooperListener == null) {
            // A null listener restores the no-op default, so run never calls through null.
            this.mainLooperListener = defaultMainLooperListener;
        } else {
            this.mainLooperListener = mainLooperListener;
        }
        return this;
    }

    public MainLooperMonitor setInterruptionListener(@Nullable InterruptionListener interruptionListener) {
        if (interruptionListener == null) {
            this.interruptionListener = defaultInterruptionListener;
        } else {
            this.interruptionListener = interruptionListener;
        }
        return this;
    }

    public MainLooperListener mainLooperListener = defaultMainLooperListener;
    public InterruptionListener interruptionListener = defaultInterruptionListener;
    public String reportThreadNamePrefix = "";

    /**
     * 监控主线程事件分发
     */
    public volatile long dispatchStartTime = 0;

    public final Printer messageLogger = new Printer() {
        @Override
        public void println(String x) {
            // Looper prints these prefixes before and after each message; a stamp of 0 tells run
            // that no dispatch is in progress.
            if (x.startsWith(">>>>> Dispatching to")) {
                dispatchStartTime = System.currentTimeMillis();
            } else if (x.startsWith("<<<<< Finished to")) {
                dispatchStartTime = 0;
            }
        }
    };
    /**
     * 默认超时时间
     */
    public long _baseInterval;
    /**
     * 实际超时时间
     */
    public long intervalTime;
    public final int randomInRange(int minimum, int maximum) {
        try {
            // randomInRange(3000, 5000) returns a value from 3000 to 5000 inclusive: Math.random()
            // times 2001 truncates to 0 through 2000.
            return minimum + (int)(Math.random() * (double)(maximum - minimum + 1));
        }  catch (Exception  e){
            Log.e(WatchConfig.TAG, "get random number err", e);
            return 0;
        }
    }
    public MainLooperMonitor(Context context) {
        // The default timeout is 5000 ms.
        this(5000, context);
    }

    public MainLooperMonitor(long interval, Context context) {
        this._baseInterval = interval;
        this.intervalTime = interval;
        // The main Looper keeps one logging Printer, so this replaces any already set.
        Looper.getMainLooper().setMessageLogging(messageLogger);
    }

    @Override
    public void run() {
        setName("MainLooper_Monitor");
        // The stop flag is computed once here; later flag changes act only through
        // setiSStopMonitor.
        samplingCal();
        while (!isInterrupted()) {
            try {
                // The config is read on every pass, so setting closeMainLooperMonitor ends the
                // loop within about half an interval.
                if (MotuWatch.getInstance().getWatchConfig().closeMainLooperMonitor) {
                    break;
                }
                if(!_isStopMonitor){
                    // The stamp is read once so the age comes from a single value; the second read
                    // of the field skips a message that finished in between.
                    long dispatchCostTime = dispatchStartTime;
                    // Example: with intervalTime 5000 and a stamp 6000 ms old, 6000 >= 5000
                    // triggers a report.
                    long curTime = Math.abs(System.currentTimeMillis() - dispatchCostTime);
                    if (dispatchCostTime > 0 && this.dispatchStartTime > 0 && curTime >= intervalTime) {
                        // Clearing the stamp makes one slow message report once rather than on
                        // every poll until it ends.
                        dispatchStartTime = 0;
                        mainLooperListener.onAppNotResponding(reportThreadNamePrefix);
                    }
                    if(_applicationIdleMonitor != null){
                        //当前为闲时状态
                        if(_applicationIdleMonitor.isIdleStatus()) {
                            // When idle, the cycle stretches to a random length. With intervalTime
                            // 2000, idleMonitorTime falls in 2000 to 5000. At or above 5000 ms, it
                            // falls between 5000 and intervalTime.
                            long idleMonitorTime = intervalTime;
                            if (intervalTime < 5 * 1000) {
                                idleMonitorTime = randomInRange((int) intervalTime, 5 * 1000);
                            } else {
                                idleMonitorTime = randomInRange(5 * 1000, (int) intervalTime);
                            }
                            // The extra sleep plus the half-interval sleep below add up to
                            // idleMonitorTime: for example, 3500 - 1000 + 1000 = 3500 ms.
                            if (idleMonitorTime > intervalTime / 2) {
                                Thread.sleep(idleMonitorTime - intervalTime / 2);
                            }
                        }
                    }
                }
                // Polling at half the timeout means a stall is reported between intervalTime and
                // 1.5 × intervalTime after the message starts.
                Thread.sleep(intervalTime / 2);
            } catch (InterruptedException e) {
                // Interruption goes to the listener and ends the loop; the logger is still removed
                // afterwards.
                interruptionListener.onInterrupted(e);
                break;
            }
        }
        // Detaching after the loop stops the main Looper from calling this object's logger.
        Looper.getMainLooper().setMessageLogging(null);
    }
    /**
     * 未关闭抽样时，仅在测试版本中开启监控
     */
    public void samplingCal() {
        try {
            // With sampling closed, monitoring always runs; otherwise it runs only when
            // _isBetaVersion is true. For example, both flags false stops detection. Either way,
            // this overwrites any value set earlier through setiSStopMonitor.
            if (!_isCloseSampling) {
                if (_isBetaVersion == false) {
                    _isStopMonitor = true;
                } else {
                    _isStopMonitor = false;
                }
            } else {
                _isStopMonitor = false;
            }
        } catch (Exception e) {
            Log.e(WatchConfig.TAG, "sampling cal err", e);
        }
    }

    public interface MainLooperListener {
        /**
         * 主线程监听超过Timeout所调用
         * @param threadNamePrefix 线程名称前缀
         */
        void onAppNotResponding(String threadNamePrefix);

        /**
         * 当前应用的监控数据
         *
         * @param metricName 指标名称
         * @param appFps 指标数值
         */
        void onAppMonitorStat(String metricName, int appFps);
    }

    public interface InterruptionListener {
        /**
         * 当前线程被打断时调用
         * @param e 异常对象
         */
        void onInterrupted(InterruptedException e);
    }

    /**
     * The default listener ignores both callbacks, so timeouts go unreported until a listener is
     * set.
     */
    public static final MainLooperListener defaultMainLooperListener = new MainLooperListener() {

        @Override
        public void onAppNotResponding(String threadNamePrefix) {
        }

        @Override
        public void onAppMonitorStat(String metricName, int appFps) {

        }
    };

    public static final InterruptionListener defaultInterruptionListener = new InterruptionListener() {
        @Override
        public void onInterrupted(InterruptedException e) {
            String message = "Interrupted: " + e.getMessage();
        }
    };

    /**
     * Pauses or resumes detection while the thread runs; a value set before start() is overwritten
     * by samplingCal.
     */
    public void setiSStopMonitor(boolean iSStopMonitor) {
        this._isStopMonitor = iSStopMonitor;
    }
}
