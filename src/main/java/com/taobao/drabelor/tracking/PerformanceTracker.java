/*
 * Samples the current process's memory, battery level and CPU share and hands them to a callback
 * as a PerformanceInfo. recordPerformanceInfo posts a CollectRunnable on the handler after 150 ms.
 * collectPerformanceInfo reads PSS through ActivityManager and battery percentage through
 * BatteryManager. It measures CPU by reading /proc twice, 200 ms apart, through
 * Process.readProcFile, which is reached by reflection. Each reader logs a failure and returns
 * zeros rather than throwing.
 */
package com.taobao.drabelor.tracking;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Debug;
import android.os.Handler;

import app.log.Logger;
import app.export2.SessionClientImpl;

import java.lang.reflect.Method;

/**
 * cpu,内存,电量消耗
 */
public class PerformanceTracker {

    public Context context;
    /**
     * It is created without a Looper argument, so it binds to the constructing thread's Looper,
     * and that thread must have one.
     */
    public Handler handler;
    public BatteryManager batteryManager;

    /**
     * Bit flags that make up the two format arrays. PROC_STAT_FORMAT has four PROC_OUT_LONG
     * entries, matching the long[4] in getProcessCpuTime. PROC_PID_STAT_FORMAT starts with one
     * PROC_COMBINE entry for the leading label, then has seven PROC_OUT_LONG entries, matching the
     * long[7] in getTotalCpuTime.
     */
    public static final int PROC_SPACE_TERM = 1 << 5;
    public static final int PROC_COMBINE    = 1 << 8;
    public static final int PROC_PARENS     = 1 << 9;
    public static final int PROC_OUT_LONG   = 1 << 13;

    // /proc/PID/stat 读取格式
    public final static int[] PROC_STAT_FORMAT = {
            PROC_SPACE_TERM,
            PROC_SPACE_TERM | PROC_PARENS,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM|PROC_OUT_LONG,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM|PROC_OUT_LONG,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM|PROC_OUT_LONG,
            PROC_SPACE_TERM|PROC_OUT_LONG,
    };

    // /proc/stat 读取格式
    public final static int[] PROC_PID_STAT_FORMAT = {
            PROC_SPACE_TERM | PROC_COMBINE,
            PROC_SPACE_TERM | PROC_OUT_LONG,   // 0: user
            PROC_SPACE_TERM | PROC_OUT_LONG,   // 1: nice
            PROC_SPACE_TERM | PROC_OUT_LONG,   // 2: system
            PROC_SPACE_TERM | PROC_OUT_LONG,   // 3: idle
            PROC_SPACE_TERM | PROC_OUT_LONG,   // 4: iowait
            PROC_SPACE_TERM | PROC_OUT_LONG,   // 5: irq
            PROC_SPACE_TERM | PROC_OUT_LONG,   // 6: softirq
    };

    public PerformanceTracker(SessionClientImpl sessionClient) {
        handler = new Handler();
        // The application context is kept, but the BatteryManager is looked up from the session's
        // own context.
        context = sessionClient.getContext().getApplicationContext();
        batteryManager = (BatteryManager) sessionClient.getContext().getSystemService(Context.BATTERY_SERVICE);
    }

    @SuppressLint("StaticFieldLeak")
    public void recordPerformanceInfo(PerformanceCallback performanceCallback) {
        handler.postDelayed(new CollectRunnable(this, performanceCallback), 150);
    }

    public final void collectPerformanceInfo(PerformanceCallback performanceCallback) {

        final long[] pss = getPSS(context, android.os.Process.myPid());
        final int remain = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);// 电量剩余
        final PerformanceInfo performanceInfo = new PerformanceInfo();
        // getTotalPss is in kilobytes, so 204800 becomes 200.0 MB. batteryCapacity and
        // memoryIncrement are not set here and stay 0.
        performanceInfo.memory        = pss[2] * 1.f / 1024;    // 内存,单位M
        performanceInfo.batteryRemain = remain;                 // 电量剩余
        performanceInfo.cpuUsage      = getCpuUsage();          // cpu,单位%

        if (null != performanceCallback) {
            performanceCallback.onComplete(performanceInfo);
        }
    }

    /**
     * 间隔200ms采样,计算当前进程占系统总cpu时间的百分比.
     */
    public final float getCpuUsage() {
        final int start = 200;
        try {
            long cpuTime1 = getTotalCpuTime();
            long procCpuTime1 = getProcessCpuTime();
            // This blocks the calling thread for at least 200 ms, so collectPerformanceInfo blocks
            // its thread too.
            Thread.sleep(start);
            long cpuTime2 = getTotalCpuTime();
            long procCpuTime2 = getProcessCpuTime();

            long cpuTime = cpuTime2 - cpuTime1;
            if (0 != cpuTime) {
                // The division runs in long arithmetic before the float cast, so the fraction is
                // dropped: a process delta of 3 over a total delta of 40 gives 300/40 = 7,
                // reported as 7.0. A zero total delta, as when both reads fail, falls through to
                // 0.
                float cpuUsage = (float) (100 * (procCpuTime2 - procCpuTime1) / cpuTime);
                return cpuUsage;

            }
        } catch (Exception e) {
            Logger.e("Tracking", "", e);
        }
        return 0;
    }


    /**
     * 获取系统总CPU使用时间
     */
    public final long getTotalCpuTime() {
        long result = 0;
        try {
            long[] rawCpuTime = new long[7];
            // A failed lookup or invoke is logged and leaves the result 0.
            Method method = android.os.Process.class.getMethod("readProcFile", String.class, int[].class, String[].class, long[].class, float[].class);
            method.setAccessible(true);
            boolean readSuccess = (Boolean) method.invoke(null, "/proc/stat", PROC_PID_STAT_FORMAT, null, rawCpuTime, null);
            if (readSuccess) {
                // All seven counters are summed, idle and iowait included, so the usage is a share
                // of all CPU time, busy or not.
                result = rawCpuTime[0] + rawCpuTime[1] + rawCpuTime[2] + rawCpuTime[3] + rawCpuTime[4]
                        + rawCpuTime[5] + rawCpuTime[6];
            }
        } catch (Exception e) {
            Logger.e("Tracking", "", e);
        }
        return result;
    }

    /**
     * 获取电池容量  PowerProfile.java类  BatteryCapacity
     * 注意 PowerProfile.java 是@hide的，不属于官方API
     */
    public double getBatteryCapacity(Context context) {
        double minus = 0;
        try {
            Object mPowerProfile ;
            // PowerProfile is internal and reached by reflection; any failure returns 0.
            mPowerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
            minus = (double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getBatteryCapacity").invoke(mPowerProfile);
        } catch (Exception e) {
            Logger.e("Tracking", "", e);
        }
        return minus;
    }

    /**
     * 数组最后一项为所有内存共计消耗
     */
    public long[] getPSS(Context context, int pid) {
        long[] memorySize = new long[3];
        try {
            int[] pids = new int[1];
            // A negative pid returns three zeros. On an exception the array keeps whatever slots
            // were filled before it.
            if (pid >= 0) {
                pids[0] = pid;
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                Debug.MemoryInfo memInfo = am.getProcessMemoryInfo(pids)[0];
                memorySize[0] = memInfo.dalvikPss;
                memorySize[1] = memInfo.nativePss;
                memorySize[2] = memInfo.getTotalPss();
            } else {
                memorySize[0] = 0;
                memorySize[1] = 0;
                memorySize[2] = 0;
            }
        } catch (Throwable th) {
            Logger.e("Tracking", "", th);
        }
        return memorySize;
    }

    /**
     * 获取当前进程 CPU 使用时间
     * 使用时间为【用户运行时间】+【内核调度时间】  utime + stime
     */
    public long getProcessCpuTime() {
        long result = 0;

        try {
            long[] statInfo = new long[4];
            String pid = android.os.Process.myPid() + "";
            // 路径为 /proc/PID/stat
            Method method = android.os.Process.class.getMethod("readProcFile", String.class, int[].class, String[].class, long[].class, float[].class);
            method.setAccessible(true);
            boolean readSuccess = (Boolean) method.invoke(null, "/proc/" + pid + "/stat", PROC_STAT_FORMAT, null, statInfo, null);
            if (readSuccess) {
                // By the PROC_OUT_LONG positions in PROC_STAT_FORMAT, these two outputs are the
                // 14th and 15th space-separated fields of the stat line.
                result = statInfo[2] + statInfo[3];
            }

        } catch (Exception e) {
            Logger.e("Tracking", "", e);
        }
        return result;
    }

    public static class PerformanceInfo {
        public float memory;
        public float memoryIncrement;
        public int batteryRemain;
        public double batteryCapacity;
        public float cpuUsage;

        @Override
        public String toString() {
            return "PerformanceInfo{" +
                    "memory=" + memory +
                    ", memoryIncrement=" + memoryIncrement +
                    ", batteryRemain=" + batteryRemain +
                    ", batteryCapacity=" + batteryCapacity +
                    ", cpuUsage=" + cpuUsage +
                    '}';
        }
    }

    public interface PerformanceCallback {
        /**
         * It is called only when the caller passed a non-null callback, on the thread that runs
         * collectPerformanceInfo.
         */
        void onComplete(final PerformanceInfo info);
    }

}
