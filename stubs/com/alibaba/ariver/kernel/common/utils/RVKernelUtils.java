// Stand-in for the mini-app engine's kernel helper (com.alibaba.ariver.kernel.common.utils): the
// host app's version and debuggable flag.
package com.alibaba.ariver.kernel.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class RVKernelUtils {

    public static String getClientVersion() {
        Context context = ProcessUtils.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isDebug() {
        Context context = ProcessUtils.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
