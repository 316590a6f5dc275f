/*
 * Checks that the container activity class exists and that the manifest declares that class or a
 * subclass, and records the outcome in result. getResult sets the tag and type each time it is
 * called.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ActivityComponent implements Detector {

    public Result result = new Result();

    /**
     * The mini app's pages open in the container's activity: the manifest must declare an activity
     * that is one.
     */
    @Override
    public void detect(Context context) {
        Class<?> container;
        try {
            // Without the class there is nothing to look for in the manifest.
            container = Class.forName("com.alibaba.triver.TriverActivity");
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "小程序容器未接入";
            return;
        }
        try {
            // GET_ACTIVITIES fills info.activities. The array is null when no activities are
            // declared, which ends in the not-declared failure below.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    try {
                        // Loads the class without initialising it, so none of its static code
                        // runs. isAssignableFrom accepts the container class itself or any
                        // subclass.
                        if (container.isAssignableFrom(Class.forName(activity.name, false, context.getClassLoader()))) {
                            result.code = "SUCCESS";
                            return;
                        }
                    } catch (Throwable ignore) {
                        // a declared activity that does not load is not the container's
                    }
                }
            }
            result.code = "FAIL_EMPTY";
            result.message = "小程序容器Activity未在Manifest中声明";
        } catch (Throwable throwable) {
            // A package-manager failure is reported as Exception with the throwable's message.
            result.code = "Exception";
            result.message = throwable.getMessage();
        }
    }

    @Override
    public Result getResult() {
        result.tag = "Activity组件";
        result.type = Type.CORESDK;
        return result;
    }
}
