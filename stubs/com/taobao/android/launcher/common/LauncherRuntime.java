// Stand-in for the launcher framework's runtime facts, which the ability kit reads.
package com.taobao.android.launcher.common;

import android.content.Context;

public class LauncherRuntime {
    public static String sAppVersion;
    public static String sPackageName;
    public static String sTTID;
    public static String sProcessName;
    public static Context sContext;
    public static long sStartTime;
}
