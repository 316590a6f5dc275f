/*
 * Reads the activities and services that the app's manifest declares. It succeeds as soon as one
 * of them runs in a process whose name differs from the application's own process; otherwise the
 * result is FAIL_EMPTY. A thrown error becomes "Exception" with its message, and getResult only
 * labels what detect filled.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * The mini app runs in a sub-process: the host's manifest must declare an activity or service in a
 * process other than the main one.
 */
public class SubThreadProgressDetector implements Detector {

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // Both flags are needed so that info.activities and info.services are filled; a kind
            // not requested stays null.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
            String mainProcess = context.getApplicationInfo().processName;
            if (hasSubProcess(info.activities, mainProcess) || hasSubProcess(info.services, mainProcess)) {
                result.code = "SUCCESS";
                return;
            }
            result.code = "FAIL_EMPTY";
            result.message = "小程序子进程未声明";
        } catch (Throwable throwable) {
            result.code = "Exception";
            result.message = throwable.getMessage();
        }
    }

    /**
     * A null array, meaning no components of that kind, counts as no sub-process.
     */
    private static boolean hasSubProcess(ComponentInfo[] components, String mainProcess) {
        if (components != null) {
            for (ComponentInfo component : components) {
                // A component declared without its own process carries the application's process
                // name, so only one placed elsewhere (for example ":sub") counts; null names are
                // skipped.
                if (component.processName != null && !TextUtils.equals(component.processName, mainProcess)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Result getResult() {
        result.tag = "小程序子进程";
        result.type = Type.COREENV;
        return result;
    }
}
