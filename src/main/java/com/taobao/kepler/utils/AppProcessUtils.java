/*
 * Reports the current process name and compares it with the application package to detect the main
 * process. It also returns a fixed version string, optionally cut off at the first long dotted
 * segment.
 */
package com.taobao.kepler.utils;

import android.app.Application;
import android.os.Build;

import appinfo.AppConfig;

import java.io.BufferedReader;
import java.io.FileReader;

public class AppProcessUtils {

    public static String getProcessName() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        } else {
            try {
                // Before API 28 the name is read from /proc/self/cmdline, and any failure,
                // including a null first line, yields "".
                BufferedReader mBufferedReader = new BufferedReader(new FileReader("/proc/self/cmdline"));
                String processName = mBufferedReader.readLine().trim();
                mBufferedReader.close();
                return processName;
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static boolean isUIApplication(){
        String packageName = AppConfig.getApplication().getPackageName();
        String processName = getProcessName();
        // An empty process name never equals a non-empty package name, so a failed read reports
        // false.
        return processName.equalsIgnoreCase(packageName);
    }

    public static String trimAppVersion(){
        return trimAppVersion(null);
    }

    public static String trimAppVersion(Boolean trimEnabled){
        String APP_VERSION = "4.6.6";
        boolean needTrim = false;
        if(trimEnabled!=null && trimEnabled){
            needTrim = true;
        }
        if(!needTrim) return APP_VERSION;
        // Segments are kept up to the first one of 7 or more characters. With "4.6.6" all three
        // segments are short, so the trimmed result equals the input.
        String[] vars = APP_VERSION.split("\\.");
        StringBuilder sb = new StringBuilder();
        for (String var:vars ) {
            if(var.length()<7){
                if(sb.length()>0) sb.append(".");
                sb.append(var);
            }else{
                break;
            }
        }
        return sb.toString();
    }
}
