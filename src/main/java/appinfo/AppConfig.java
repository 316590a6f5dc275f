/*
 * Caches process-wide app values in static fields: the Application object, build number, channel
 * number, the ttid derived from the channel, a log switch and an init flag. The synchronized
 * getters fill their fields on first use, mostly from the Application's string resources, so a
 * value once read is not reread. The Application itself comes from setApplication or, when none
 * was set, from a reflective read of the running ActivityThread.
 */
package appinfo;

import android.app.Application;
import android.text.TextUtils;

import com.taobao.kepler.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppConfig {
    public static Application sharedApplication;
    public static String channelNumber;
    public static String ttid;
    public static String buildNumber;
    public static String logEnable;
    public final static AtomicBoolean initType = new AtomicBoolean(false);

    /**
     * Reads the hidden mInitialApplication field of the current ActivityThread by reflection; any
     * failure is printed and yields null.
     */
    public static Application loadApplication() {
        Application application = null;
        try {
            Class atClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = atClass.getDeclaredMethod("currentActivityThread");
            Field f = atClass.getDeclaredField("mInitialApplication");
            f.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            application = (Application) f.get(activityThread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return application;
    }

    /**
     * A null result is not cached, so the reflective lookup is retried on the next call.
     */
    public static synchronized Application getApplication() {
        if (sharedApplication == null) {
            sharedApplication = loadApplication();
        }
        return sharedApplication;
    }

    public static synchronized String getBuildNumber() {
        if (buildNumber == null) {
            buildNumber = getApplication().getString(R.string.build_number);
            if (TextUtils.isEmpty(buildNumber)) {
                buildNumber = "unknow";
            }
        }
        return buildNumber;
    }

    public static synchronized String getChannelNumber() {
        if (channelNumber == null) {
            channelNumber = getApplication().getString(R.string.ttid);
            if (TextUtils.isEmpty(channelNumber)) {
                channelNumber = "unknow";
            }
        }
        return channelNumber;
    }


    public static synchronized String getTTID() {
        if (ttid == null) {
            ttid = String.format("%s@alimama_android_%s", getChannelNumber(), "4.6.6");
        }
        return ttid;
    }


    public static synchronized boolean isLogEnable() {
        if (logEnable == null) {
            logEnable = getApplication().getString(R.string.log_enable);
        }
        // Only an empty value or "0" disables logging; for example "1" or "false" both enable it.
        return !(TextUtils.isEmpty(logEnable) || "0".equals(logEnable));
    }

    public static boolean getInitType() {
        return initType.get();
    }

    public static Application setApplication(Application application) {
        sharedApplication = application;
        return application;
    }

    public static void setInitType(boolean init) {
        initType.set(init);
    }
}
