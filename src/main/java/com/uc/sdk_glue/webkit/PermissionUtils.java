package com.uc.sdk_glue.webkit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/** Whether the app holds permissions. */
final class PermissionUtils {
    private PermissionUtils() {
    }

    /** True only when every one of the permissions is granted to this process. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
