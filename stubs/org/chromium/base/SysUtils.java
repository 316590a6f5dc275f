// Stand-in for the web engine's device helper (org.chromium.base.SysUtils): low-end means the
// system reports a low-RAM device.
package org.chromium.base;

import android.app.ActivityManager;
import android.content.Context;

public final class SysUtils {
    private SysUtils() {
    }

    public static boolean isLowEndDevice() {
        Context context = ContextProvider.getApplicationContext();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }
}
