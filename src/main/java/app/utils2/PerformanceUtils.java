/*
 * Reads device and process memory figures: total RAM comes from the first line of /proc/meminfo,
 * and per-process PSS comes from ActivityManager. getProcessPid finds a pid by exact process name,
 * and getCurrentProcessData passes the caller's own pid to the PSS reader. Every method catches
 * its exceptions, logs them and returns 0 instead of failing.
 */
package app.utils2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.taobao.windvane.util.TaoLog;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

public class PerformanceUtils {
    
    /**
     * 获取设备总内存
     */
    public static long getDeviceTotalMemory() {
        long deviceTotalMemory = 0L;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");// 系统内存信息文件
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8 * 1024);
            // 读取第一行MemTotal的值，换算后向上取整
            deviceTotalMemory = (int)Math.ceil(Double.valueOf(bufferedReader.readLine().split("\\s+")[1]) / 1024.0 / 1024) * 1024;
            bufferedReader.close();
        } catch (Exception e) {
            TaoLog.e("PerformanceUtils", "getDeviceTotalMemory fail: " + e.toString());
        }      
        return deviceTotalMemory;
    }
    
    /**
     * 获取进程内存
     */
    public static float getMemoryData(int pid, Context context) {
        // getProcessPid returns 0 when it finds no process, so 0 returns 0 here without a query.
        if (pid == 0) {
            return 0;
        }
        float memorySizeValue = 0;
        try {
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            Debug.MemoryInfo[] memInfo = am.getProcessMemoryInfo(new int[] {pid}); 
            if (memInfo.length >0) {
                int memSize = memInfo[0].getTotalPss(); 
                if (memSize >= 0) {                 
                    // Total PSS is reported in kB, so 51,200 kB becomes 50.0 MB; a negative
                    // reading leaves the result at 0.
                    memorySizeValue = (float)memSize / 1024;
                }
            }
        } catch (Exception e) {
            TaoLog.e("PerformanceUtils", "getMemoryData fail: " + e.toString());
        }
        return memorySizeValue;
    }
    
    /**
     * 获取进程Id
     */
    public static int getProcessPid(String packageName, Context context) {
        try {
            ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procs = manager.getRunningAppProcesses();
            if (procs == null) {
                return 0;
            }
            for (ActivityManager.RunningAppProcessInfo proc : procs) {
               // Only the first process whose name exactly equals packageName is returned; a null
               // list, no match or an exception yields 0.
               if (!TextUtils.isEmpty(proc.processName) && proc.processName.equals(packageName)) {
                   return proc.pid;
               } 
            }
        } catch (Exception e) {
            RVLogger.e("PerformanceUtils", "IsInMultiProcess exception:", e);
        }
        return 0;
    }
    
    /**
     * 获取当前进程内存
     */
    public static float getCurrentProcessData(Context context) {   
        return getMemoryData(android.os.Process.myPid(), context);
    } 
}
