// Stand-in for the web engine's obfuscated process-info helper (org.chromium.base.utils.d_2):
// a() whether the app is debuggable, b() the application context, f() whether this is a 64-bit process.
package org.chromium.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.chromium.base.ContextProvider;

public final class d_2 {
    private d_2() {
    }

    public static boolean a() {
        Context context = b();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static Context b() {
        return ContextProvider.getApplicationContext();
    }

    public static boolean f() {
        return android.os.Process.is64Bit();
    }
}
