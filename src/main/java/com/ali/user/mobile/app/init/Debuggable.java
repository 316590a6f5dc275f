/*
 * Holds a process-wide debug flag read from the app's debuggable flag. isDebug returns false until
 * init succeeds, and any error inside init leaves it false.
 */
package com.ali.user.mobile.app.init;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class Debuggable {
    private static boolean DEBUG = false;

    public static boolean isDebug() {
        return DEBUG;
    }

    public static void init(Context context)
    {
        try {
            DEBUG = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception ignored) {
        }
    }
}
