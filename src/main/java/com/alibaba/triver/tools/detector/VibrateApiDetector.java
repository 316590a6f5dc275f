/*
 * Scans the permissions the app's manifest requests for android.permission.VIBRATE. The first
 * match gives SUCCESS; no match, or no requested permissions at all, gives FAIL_EMPTY; a failing
 * package lookup gives "Exception" with its message.
 */
package com.alibaba.triver.tools.detector;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The vibrate APIs need the VIBRATE permission declared in the host's manifest.
 */
public class VibrateApiDetector implements Detector {

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // A null array means the manifest requests nothing, so the code falls through to
            // FAIL_EMPTY.
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    // The constant comes first, so a null entry cannot throw.
                    if (Manifest.permission.VIBRATE.equals(permission)) {
                        result.code = "SUCCESS";
                        return;
                    }
                }
            }
            result.code = "FAIL_EMPTY";
            result.message = "震动权限未声明";
        } catch (Throwable throwable) {
            result.code = "Exception";
            result.message = throwable.getMessage();
        }
    }

    @Override
    public Result getResult() {
        result.tag = "震动API";
        result.type = Type.OPTIONSDK;
        return result;
    }
}
