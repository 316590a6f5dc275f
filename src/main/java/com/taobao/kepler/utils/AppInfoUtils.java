/*
 * Reads facts about the running app: whether the current process is the one named after the
 * package, a version string built from a fixed value, and details taken from an app object, an
 * instance or a launch bundle. The process checks go through AppGlobals.getApplication() and the
 * ActivityManager, so the application must be set before they run; the other methods are stateless
 * lookups.
 */
package com.taobao.kepler.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import global.AppGlobals;

public class AppInfoUtils {
    /**
     * True only when the current process name matches the package name, ignoring case; the empty
     * name returned when no process matches never equals a non-empty package name.
     */
    public static boolean isUIApplication() {
        String packageName = AppGlobals.getApplication().getPackageName();
        return getCurrentProcessName().equalsIgnoreCase(packageName);
    }

    public static String trimAppVersion() {
        return trimAppVersion(null);
    }

    public static String getCurrentProcessName() {
        ActivityManager am	= (ActivityManager) AppGlobals.
                getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        String currentProcName = "";
        // The list can be null, hence the guard; when no entry has this pid the name stays empty,
        // and if several match, the last one wins.
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        if(procList != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
                if (pid == procInfo.pid) {
                    currentProcName = procInfo.processName;
                }
            }
        }
        return currentProcName;
    }

    /**
     * Only Boolean.TRUE takes the trimming path, while null and false return the fixed version as
     * is. Trimming joins the dot-separated segments and stops at the first one of seven or more
     * characters, so "4.6.4" comes back unchanged.
     */
    public static String trimAppVersion(Boolean fix) {
        boolean bFix =false;
        if(fix != null && fix == true) {
            bFix = true;
        }
        if(bFix) {
            int maxVersionLength = 7;
            String[] versions = "4.6.4".split("\\.");
            StringBuilder resultVersion = new StringBuilder();
            for (String version : versions) {
                if(version.length() >= maxVersionLength) {
                    break;
                }
                if(resultVersion.length()>0) {
                    resultVersion.append(".");
                }
                resultVersion.append(version);
            }
            return resultVersion.toString();
        } else {
            return "4.6.4";
        }
    }

    /**
     * Null when app is null or holds no AppModel.
     */
    public static com.alibaba.ariver.resource.api.models.AppInfoModel getAppInfoModel(wa.App2 app) {
        com.alibaba.ariver.resource.api.models.AppModel appModel = app == null ? null : app.getData(com.alibaba.ariver.resource.api.models.AppModel.class);
        return appModel == null ? null : appModel.getAppInfoModel();
    }

    public static String getAppName(tms.TMSInstance instance) {
        return instance.getAppName();
    }

    public static String getAppLogo(tms.TMSInstance instance) {
        return instance.getAppLogo();
    }

    public static String getDeveloper(tms.TMSInstance instance) {
        return instance.getDeveloper();
    }

    /** A launch of a development build of the app (start param nbsource "debug"). */
    public static boolean isDevSource(android.os.Bundle startParams) {
        return startParams != null && "debug".equals(startParams.getString("nbsource"));
    }
}
