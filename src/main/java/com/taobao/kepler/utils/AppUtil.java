/*
 * Tells whether the current process is the app's main process by matching its name against the
 * package name. It also supplies a fixed version string that can be trimmed.
 */
package com.taobao.kepler.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.taobao.kepler.Globals;

import java.util.List;

public class AppUtil {

    public static boolean isUIApplication() {
        String packageName = Globals.getApplication().getPackageName();
        return getCurrProcessName().equalsIgnoreCase(packageName);
    }

    /**
     * Scans the running-process list for this pid; when the list is null or has no match, it
     * returns "", so isUIApplication gives false.
     */
    private static String getCurrProcessName() {
        ActivityManager am = ((ActivityManager) Globals.getApplication().getSystemService(Context.ACTIVITY_SERVICE));
        int pid = android.os.Process.myPid();
        String process = "";
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
                if (pid == appProcess.pid) {
                    process = appProcess.processName;
                }
            }
        }

        return process;
    }

    public static String trimAppVersion() {
        return trimAppVersion(null);
    }

    public static String trimAppVersion(Boolean trim) {
        if (trim != null && trim) {
            // Joining stops at the first segment of 7 or more characters; for "4.3.0" each segment
            // is one character, so the trimmed result is also "4.3.0".
            String[] raw = "4.3.0".split("\\.");
            StringBuilder builder = new StringBuilder();
            for (String num : raw) {
                if (num.length() >= 7)
                    break;

                if (builder.length() > 0)
                    builder.append(".");

                builder.append(num);
            }

            return builder.toString();
        } else
            return "4.3.0";
    }

}
