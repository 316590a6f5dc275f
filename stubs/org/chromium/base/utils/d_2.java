// Stand-in for the web engine's obfuscated process-info helper (org.chromium.base.utils.d_2):
// a() whether the app is debuggable, b() the application context, f() whether this is a 64-bit process,
// d() this process name, a(text) the text with surrounding blanks cut (null stays null), a(cls, base) a subclass check, a(pfd) descriptor log text.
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

    /** The name of this (browser) process. */
    public static String d() {
        Context context = b();
        if (context != null) {
            android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            java.util.List<android.app.ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
            if (infos != null) {
                for (android.app.ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == android.os.Process.myPid()) {
                        return info.processName;
                    }
                }
            }
            return context.getPackageName();
        }
        return null;
    }

    /** Whether cls is base or a subclass of it. */
    public static boolean a(Class<?> cls, Class<?> base) {
        return cls != null && base != null && base.isAssignableFrom(cls);
    }

    /** Log text for a descriptor: its fd number, or "null". */
    public static String a(android.os.ParcelFileDescriptor pfd) {
        return pfd == null ? "null" : String.valueOf(pfd.getFd());
    }

    public static String a(android.os.ParcelFileDescriptor[] pfds) {
        if (pfds == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < pfds.length; i++) {
            sb.append(i == 0 ? "" : ", ").append(a(pfds[i]));
        }
        return sb.append(']').toString();
    }

    public static String a(String text) {
        return text == null ? null : text.trim();
    }
}
