// Stand-in for the web engine's process helper (org.chromium.base.utils.ProcessUtils): the
// application context, whether child processes can be used, and the process bitness.
package org.chromium.base.utils;

import android.content.Context;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static Context getContext() {
        return d_2.b();
    }

    /** Child processes need isolated-process support, present from API 16. */
    public static boolean isMultiProcessSupported() {
        return android.os.Build.VERSION.SDK_INT >= 16;
    }

    public static boolean is64Bit() {
        return android.os.Process.is64Bit();
    }
}
