// Stand-in for the mini-app engine's process helper (com.alibaba.ariver.kernel.common.utils.ProcessUtils):
// the context is the one set, else the running application.
package com.alibaba.ariver.kernel.common.utils;

import android.content.Context;

public class ProcessUtils {
    private static Context context;

    public static void setContext(Context c) {
        context = c;
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** Name of the running process, from the platform. */
    public static String getProcessName() {
        return android.app.Application.getProcessName();
    }

    /** Whether this is the app's main process: the one named after the package. */
    public static boolean isMainProcess() {
        Context c = getContext();
        return c != null && c.getPackageName().equals(getProcessName());
    }

    /** Id of the running process, from the platform. */
    public static int getPid() {
        return android.os.Process.myPid();
    }
}
