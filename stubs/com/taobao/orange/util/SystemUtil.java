// Stand-in for the config centre SDK's process helper (com.taobao.orange.util.SystemUtil).
package com.taobao.orange.util;

import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

public class SystemUtil {
    public static boolean isMainProcess(Context context) {
        String name = Application.getProcessName();
        return TextUtils.isEmpty(name) || TextUtils.equals(name, context.getPackageName());
    }

    public static void setThreadPriority() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    }
}
