/*
 * Supplies process-wide values: the Application, an init flag, and strings read once from app
 * resources and then cached in static fields. Each getter is synchronized on the class, so the
 * first caller fills the cache and later callers reuse it. The resource getters depend on
 * getApplication returning a non-null Application.
 */
package com.taobao.kepler;

import android.app.Application;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class Globals {

    /**
     * Defaults to false until setInitType stores the flag.
     */
    private static final AtomicBoolean initType = new AtomicBoolean(false);

    public static boolean getInitType() {
        return initType.get();
    }


    public static void setInitType(boolean isAsync) {
        initType.set(isAsync);
    }

    private static Application sApplication;

    public static synchronized Application getApplication() {
        if (sApplication == null) {
            sApplication = getSystemApp();
        }
        return sApplication;
    }

    private static String sChannel;
    private static String sTTID;
    private static String sIsLogEnable;
    private static String sBuildNumber;

    private static Application getSystemApp() {
        Application application = null;
        try {
            // Reads the hidden mInitialApplication field of the current ActivityThread through
            // reflection; any failure leaves the result null.
            Class threadClass = Class.forName("android.app.ActivityThread");
            Method m = threadClass.getDeclaredMethod("currentActivityThread");
            Field app = threadClass.getDeclaredField("mInitialApplication");
            app.setAccessible(true);
            Object thread = m.invoke(null);
            application = (Application) app.get(thread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return application;
    }

    public static synchronized String getChannelNumber() {
        if (sChannel == null) {
            sChannel = getApplication().getString(R.string.ttid);
            // An empty resource string falls back to "unknow", so the lookup runs only once.
            if (TextUtils.isEmpty(sChannel)) {
                sChannel = "unknow";
            }
        }
        return sChannel;
    }

    public static synchronized String getTTID() {
        if (sTTID == null) {
            // The channel number fills the first placeholder; the version text is fixed in the
            // call.
            sTTID = String.format("%s@alimama_android_%s", getChannelNumber(), "4.3.0");
        }
        return sTTID;
    }

    public static synchronized boolean isLogEnable() {
        if (sIsLogEnable == null) {
            sIsLogEnable = getApplication().getString(R.string.log_enable);
        }
        // An empty string is cached too, so the resource is read once; only empty or "0" turns
        // logging off.
        return !TextUtils.isEmpty(sIsLogEnable) && !"0".equals(sIsLogEnable);
    }

    public static synchronized String getBuildNumber(){
        if(sBuildNumber == null){
            sBuildNumber = getApplication().getString(R.string.build_number);
            if(TextUtils.isEmpty(sBuildNumber)){
                sBuildNumber = "unknow";
            }
        }
        return sBuildNumber;
    }

}
