/*
 * Finds the process Application by reflecting on the framework's hidden ActivityThread class and
 * caches it in a static field, so later calls skip the reflection.
 */
package com.taobao.kepler;

import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ApplicationFinder {

    private static Application application;

    /**
     * Synchronized lazy lookup; a failed load leaves the field null, so the next call tries again.
     */
    public synchronized static Application getApplication() {
        if(application == null) {
            application = loadApplication();
        }
        return application;
    }

    private static Application loadApplication() {
        Application application = null;
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
            Field mInitialApplication = activityThread.getDeclaredField("mInitialApplication");
            mInitialApplication.setAccessible(true);
            // currentActivityThread is static, hence the null receiver; the instance it returns is
            // the one whose mInitialApplication field is read.
            Object appThread = currentActivityThread.invoke(null);
            application = (Application) mInitialApplication.get(appThread);
            return application;
        } catch (Exception e) {
            // Any reflective failure is printed and null is returned.
            e.printStackTrace();
        }
        return application;
    }
}
