/*
 * Reports this process's proportional set size in megabytes, queried through
 * ActivityManager.getProcessMemoryInfo for its own pid; failures give 0.
 */
package app.perf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class MemoryMonitor {
    public static final String TAG = "TalrenorTraceDebug:" + MemoryMonitor.class.getSimpleName();
    public Context context;

    public MemoryMonitor(Context context) {
        this.context = context;
    }

    public final int getSelfPssMb() {
        try {
            int pid = android.os.Process.myPid();
            // getTotalPss is in kilobytes, so integer division gives whole megabytes: 150000 kB
            // becomes 146.
            return getProcessPss(pid) / 1024;
        } catch (Throwable t) {
            RVLogger.e(TAG, "IOException: " + t.getMessage());
        }
        return 0;
    }

    public final int getProcessPss(int pid) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            // Only one pid is requested, so the returned array holds one entry; with no
            // ActivityManager the result is 0.
            Debug.MemoryInfo[] memInfo = mActivityManager.getProcessMemoryInfo(new int[]{pid});
            int sharedDirty = memInfo[0].getTotalSharedDirty();
            int pss = memInfo[0].getTotalPss();
            return pss;
        }
        return 0;
    }

    /**
     * Returns the megabyte count as a decimal string, "0" when it could not be measured.
     */
    public synchronized String getLiteProcessMemory() {
        try {
            int memory = getSelfPssMb();
            return String.valueOf(memory);
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
        }
        return "0";
    }
}
