/*
 * Estimates this process's CPU share by comparing cumulative tick counters between calls. Each
 * getCpuUsage call reads /proc/<pid>/stat into processStat and, below API 26, the aggregate line
 * of /proc/stat into systemStat, then compares them with the prev* copies kept from the previous
 * call. The first call only records the baseline and returns null; later calls return the process
 * tick delta as a percentage of the summed system tick delta. The four CpuStat objects are shared
 * state guarded by getCpuUsage being synchronized, and isEnableCpu caches whether /proc/stat is
 * readable on this API level.
 */
package app.perf;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;

public class CpuUsageMonitor {
    public static final String TAG = "TalrenorTraceDebug:" + CpuUsageMonitor.class.getSimpleName();
    /**
     * The prev* objects hold the previous call's counters; they are updated by copying fields, not
     * by reassigning references, because the read methods fill systemStat and processStat in place
     * and shared references would make every delta 0.
     */
    public CpuStat prevSystemStat = new CpuStat();
    public CpuStat prevProcessStat = new CpuStat();
    public CpuStat systemStat = new CpuStat();
    public CpuStat processStat = new CpuStat();
    public AtomicBoolean cpuEnabled;
    /**
     * Stays true until a priming pass in getCpuUsage completes; if that pass throws before
     * clearing it, the next call primes again.
     */
    public boolean mIsFirst = true;

    /**
     * Returns the whitespace-split tokens of the first line starting with "cpu " (the trailing
     * space skips per-core lines such as "cpu0"), so token 0 is the label and the counters start
     * at index 1; null if no such line exists.
     */
    public final String[] findCpuLine(String text) {
        for (String line : text.split("\\n")) {
            if (line.startsWith("cpu ")) {
                return line.split("\\s+");
            }
        }
        return null;
    }

    /**
     * The process name in parentheses may itself contain spaces or parentheses, so the text
     * between the first '(' and the last ')' is swapped for a single "X" before splitting and then
     * put back as item 1. Example: "1234 (my app) S 1 ..." becomes "1234 X S 1 ...", giving
     * ["1234", "my app", "S", "1", ...], so utime lands at index 13. If either parenthesis is
     * missing, substring throws StringIndexOutOfBoundsException.
     */
    public final String[] parseProcessFields(String text) {
        int firstLeft = text.indexOf('(');
        int lastRight = text.lastIndexOf(')');
        String front = text.substring(0, firstLeft);
        String name = text.substring(firstLeft + 1, lastRight);
        String end = text.substring(lastRight + 1);
        String finalStr = front + "X" + end;

        String[] items = finalStr.split("\\s");
        if (items.length > 1) {
            items[1] = name;
            return items;
        }
        return null;
    }

    /**
     * Reads the whole file line by line and rejoins the lines with "\n", including after the last
     * one; returns null for an empty path or on any read failure, which is logged.
     */
    public final String readFile(final String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String result = null;
        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile(path, "r");
            final StringBuilder sb = new StringBuilder();
            String line;
            sb.setLength(0);
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            result = sb.toString();
        } catch (Throwable t) {
            RVLogger.e(TAG, "file2String, can't read file, path: " + path, t);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    RVLogger.e(TAG, e);
                }
            }
        }
        return result;
    }

    /**
     * Sums the deltas of utime, stime, cutime and cstime between the two samples and divides by
     * time, here the system tick delta, truncating: 25 process ticks over 400 system ticks gives
     * 6. Zero or negative time, or a negative process delta, gives 0.
     */
    public final long computeUsagePercent(CpuStat s1, CpuStat s2, long time) {
        long cpuTime = s2.user - s1.user + s2.system - s1.system + s2.childUser - s1.childUser
                + s2.childSystem - s1.childSystem; // add up total Ticks
        if (time > 0 && cpuTime >= 0) {
            return cpuTime * 100 / time;
        }
        return 0;
    }

    public final void readProcessStat(final int pid, final long currentTime) {
        String processStatus = readFile("/proc/" + pid + "/stat");
        if (!TextUtils.isEmpty(processStatus)) {
            String[] item = parseProcessFields(processStatus);
            // Needs at least 17 fields so that indexes 13 to 16 exist; on failure the earlier
            // values stay in processStat, though a field parsed before a failing one keeps its new
            // value.
            if (item == null || item.length < 17) {
                RVLogger.e(TAG, "cpu data length exception");
            } else {
                try {
                    processStat.user = Long.parseLong(item[13]);        //utime
                    processStat.system = Long.parseLong(item[14]);      //stime
                    processStat.childUser = Long.parseLong(item[15]);   //cutime
                    processStat.childSystem = Long.parseLong(item[16]); //cstime
                    processStat.timeMillis = currentTime;
                } catch (NumberFormatException e) {
                    RVLogger.e(TAG, "cpu data format exception");
                }
            }
        } else {
            RVLogger.e(TAG, "readCpuStatus, empty alipay cpu usage mStatus");
        }
    }

    public final void readSystemStat(final long currentTime) {
        // From API 26 on the system counters are not read, so systemStat keeps its old values, the
        // system delta in getCpuUsage is 0 and the reported usage is 0.
        if (Build.VERSION.SDK_INT >= 26) { //Android 8.0及以上不读取系统stat
            return;
        }
        String status = readFile("/proc/stat");
        if (!TextUtils.isEmpty(status)) {
            String[] item = findCpuLine(status);
            if (item == null) {
                RVLogger.e(TAG, "readCpuStatus, can't find system cpu usage mStatus");
                return;
            }
            if (item.length >= 10) {
                try {
                    systemStat.user = Long.parseLong(item[1]);
                    systemStat.nice = Long.parseLong(item[2]);
                    systemStat.system = Long.parseLong(item[3]);
                    systemStat.idle = Long.parseLong(item[4]);
                    systemStat.ioWait = Long.parseLong(item[5]);
                    systemStat.irq = Long.parseLong(item[6]);
                    systemStat.softIrq = Long.parseLong(item[7]);
                    systemStat.steal = Long.parseLong(item[8]);
                    systemStat.guest = Long.parseLong(item[9]);
                    systemStat.timeMillis = currentTime;
                } catch (NumberFormatException e) {
                    RVLogger.e(TAG, "cpu data format exception");
                }
            } else {
                RVLogger.e(TAG, "cpu data length exception");
            }
        } else {
            RVLogger.e(TAG, "readCpuStatus, empty system cpu usage mStatus");
        }
    }

    public synchronized String getCpuUsage() {
        try {
            String cpuUsage = null;
            long systemDiff, cpuTime;
            long currentTime;
            int pid = android.os.Process.myPid();

            // The first call has no earlier sample to compare with, so it only stores the current
            // counters as the baseline and returns null.
            if (mIsFirst) {
                currentTime = System.currentTimeMillis();
                readSystemStat(currentTime);
                readProcessStat(pid, currentTime);
                // update status
                prevProcessStat.user = processStat.user;
                prevProcessStat.system = processStat.system;
                prevProcessStat.nice = processStat.nice;
                prevProcessStat.idle = processStat.idle;
                prevProcessStat.ioWait = processStat.ioWait;
                prevProcessStat.irq = processStat.irq;
                prevProcessStat.softIrq = processStat.softIrq;
                prevProcessStat.steal = processStat.steal;
                prevProcessStat.guest = processStat.guest;
                prevProcessStat.unused = processStat.unused;
                prevProcessStat.childUser = processStat.childUser;
                prevProcessStat.childSystem = processStat.childSystem;
                prevProcessStat.timeMillis = processStat.timeMillis;

                prevSystemStat.user = systemStat.user;
                prevSystemStat.system = systemStat.system;
                prevSystemStat.nice = systemStat.nice;
                prevSystemStat.idle = systemStat.idle;
                prevSystemStat.ioWait = systemStat.ioWait;
                prevSystemStat.irq = systemStat.irq;
                prevSystemStat.softIrq = systemStat.softIrq;
                prevSystemStat.steal = systemStat.steal;
                prevSystemStat.guest = systemStat.guest;
                prevSystemStat.unused = systemStat.unused;
                prevSystemStat.childUser = systemStat.childUser;
                prevSystemStat.childSystem = systemStat.childSystem;
                prevSystemStat.timeMillis = systemStat.timeMillis;
                mIsFirst = false;
                return cpuUsage;
            }

            currentTime = System.currentTimeMillis();
            readSystemStat(currentTime);
            // Both reads happen before any delta is taken; a field they fail to update keeps its
            // old value and adds a zero delta.
            readProcessStat(pid, currentTime);

            // add system Ticks
            systemDiff = systemStat.user - prevSystemStat.user +
                    systemStat.nice - prevSystemStat.nice +
                    systemStat.system - prevSystemStat.system +
                    systemStat.idle - prevSystemStat.idle +
                    systemStat.ioWait - prevSystemStat.ioWait +
                    systemStat.irq - prevSystemStat.irq +
                    systemStat.softIrq - prevSystemStat.softIrq +
                    systemStat.steal - prevSystemStat.steal +
                    systemStat.guest - prevSystemStat.guest +
                    systemStat.unused - prevSystemStat.unused;

            // process cpu usage
            cpuTime = computeUsagePercent(prevProcessStat, processStat, systemDiff);

            // update status
            prevProcessStat.user = processStat.user;
            // The current values become the baseline for the next call, so each result covers only
            // the interval since the previous call.
            prevProcessStat.system = processStat.system;
            prevProcessStat.nice = processStat.nice;
            prevProcessStat.idle = processStat.idle;
            prevProcessStat.ioWait = processStat.ioWait;
            prevProcessStat.irq = processStat.irq;
            prevProcessStat.softIrq = processStat.softIrq;
            prevProcessStat.steal = processStat.steal;
            prevProcessStat.guest = processStat.guest;
            prevProcessStat.unused = processStat.unused;
            prevProcessStat.childUser = processStat.childUser;
            prevProcessStat.childSystem = processStat.childSystem;
            prevProcessStat.timeMillis = processStat.timeMillis;

            prevSystemStat.user = systemStat.user;
            prevSystemStat.system = systemStat.system;
            prevSystemStat.nice = systemStat.nice;
            prevSystemStat.idle = systemStat.idle;
            prevSystemStat.ioWait = systemStat.ioWait;
            prevSystemStat.irq = systemStat.irq;
            prevSystemStat.softIrq = systemStat.softIrq;
            prevSystemStat.steal = systemStat.steal;
            prevSystemStat.guest = systemStat.guest;
            prevSystemStat.unused = systemStat.unused;
            prevSystemStat.childUser = systemStat.childUser;
            prevSystemStat.childSystem = systemStat.childSystem;
            prevSystemStat.timeMillis = systemStat.timeMillis;

            // The value is process ticks as a percentage of all system ticks, and the aggregate
            // /proc/stat line sums every core, so one fully busy thread on four cores shows about
            // 25 rather than 100.
            cpuUsage = String.valueOf(cpuTime);
            return cpuUsage;
        } catch (Throwable e) {
            // Any failure, including an exception from parseProcessFields, is logged and yields
            // null, the same value the priming call returns.
            RVLogger.e(TAG, e);
        }
        return null;
    }

    public boolean isEnableCpu() {
        try {
            if (cpuEnabled != null) {
                return cpuEnabled.get();
            }

            // The holder is created before the checks, so if they throw it stays false and later
            // calls return false without checking again.
            cpuEnabled = new AtomicBoolean();
            File cpuStatFile = new File("/proc/stat");
            // Enabled only when /proc/stat is readable and the API level is below 26, the same
            // level at which readSystemStat stops reading.
            if (cpuStatFile.exists() && cpuStatFile.canRead() && Build.VERSION.SDK_INT < 26) {
                cpuEnabled.set(true);
                return true;
            } else {
                cpuEnabled.set(false);
                return false;
            }

        } catch (Throwable e) {
            RVLogger.e(TAG, e);
            return false;
        }
    }

    /**
     * Cumulative tick counters for one sample; a process sample fills only user, system,
     * childUser, childSystem and timeMillis, so its other fields stay 0.
     */
    public static class CpuStat {
        public long user = 0;        //user, or utime in process stat
        public long system = 0;      //system, or stime in process stat
        public long nice = 0;
        public long idle = 0;
        public long ioWait = 0;
        public long irq = 0;
        public long softIrq = 0;
        public long steal = 0;
        public long guest = 0;
        public long unused = 0;      //never read
        public long childUser = 0;   //cutime
        public long childSystem = 0; //cstime
        public long timeMillis = 0;
    }
}
