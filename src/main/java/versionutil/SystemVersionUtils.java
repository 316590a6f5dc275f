package versionutil;

import android.os.Build;

/**
 * Platform version checks of the picture screens.
 */
public class SystemVersionUtils {
    public static boolean isAndroidLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
