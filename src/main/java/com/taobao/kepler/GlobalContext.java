/*
 * Finds the running Application by reflection on the platform ActivityThread, then reads string
 * resources from it to derive a channel id, a TTID, a log switch and a build number. Each getter
 * is synchronized on the class and stores its value in a static field on first use, so later calls
 * reuse it; the TTID is built from the channel id.
 */
package com.taobao.kepler;

import android.app.Application;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 用于在application中存取一些常数
 */
public class GlobalContext {
    private static Application application;
    private static String channelNumber;
    private static String ttid;
    private static String logEnableFlag;
    private static String buildNumber;

    /**
     * 返回全局Application
     */
    public static synchronized Application getApplication() {
        // A null result is not stored, so each later call tries the reflection again.
        if (application == null) {
            application = fetchApplication();
        }
        return application;
    }

    /**
     * 通过反射的方法获取Application
     */
    private static Application fetchApplication() {
        Application app = null;
        try {
            Class<?> atClass = Class.forName("android.app.ActivityThread");
            Method currentATMethod = atClass.getDeclaredMethod("currentActivityThread");
            Field mInitApplicationField = atClass.getDeclaredField("mInitialApplication");
            mInitApplicationField.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver.
            app = (Application) mInitApplicationField.get(currentATMethod.invoke(null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return app;
    }

    /**
     * 生成渠道号
     */
    public static synchronized String getChannelNumber() {
        if (channelNumber == null) {
            channelNumber = getApplication().getString(R.string.ttid);
            // Missing or empty resource values become "unknow".
            if (TextUtils.isEmpty(channelNumber)) {
                channelNumber = "unknow";
            }
        }
        return channelNumber;
    }

    /**
     * 生成TTID
     */
    public static synchronized String getTTID() {
        if (ttid == null) {
            ttid = String.format("%s@alimama_android_%s", getChannelNumber(), "1.1.2");
        }
        return ttid;
    }

    /**
     * 打印控制标记
     *
     * @return true 打印，false 关闭调试打印。
     */
    public static synchronized boolean isLogEnable() {
        if (logEnableFlag == null) {
            logEnableFlag = getApplication().getString(R.string.log_enable);
        }

        // Only an empty value or "0" disables logging; "1" or "false" both enable it.
        return !(TextUtils.isEmpty(logEnableFlag) || "0".equals(logEnableFlag));
    }

    /**
     * 获取BuildNumber。
     */
    public static synchronized String getBuildNumber() {
        if (buildNumber == null) {
            buildNumber = getApplication().getString(R.string.build_number);
            if (TextUtils.isEmpty(buildNumber)) {
                buildNumber = "unknow";
            }
        }
        return buildNumber;
    }
}
