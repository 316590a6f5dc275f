/*
 * Holds the Application and two lazily built identifier strings in static fields. getTTID builds
 * on getChannelNumber, which builds on getApplication. Each getter fills its field once under the
 * class lock, and later calls return the cached value.
 */
package com.taobao.kepler.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ApplicationHolder {
    public static Application application;
    public static String channelNumber;

    public static String ttid;


    /**
     * Reaches the Application by reflection, through ActivityThread's current instance and its
     * mInitialApplication field. Any reflective failure returns null, and because the field stays
     * null, getApplication tries again on its next call.
     */
    public static Application loadInitialApplication(){
        try {
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method method = clazz.getDeclaredMethod("currentActivityThread");

            Field field = clazz.getDeclaredField("mInitialApplication");
            field.setAccessible(true);

            Object o = method.invoke(null);
            // may throw IllegalAccessException
            return (Application)field.get(o);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static synchronized Application getApplication(){
        if(null == application){
            application = loadInitialApplication();
        }
        return application;
    }

    public static synchronized String getChannelNumber(){
        if(channelNumber==null){
            // Looks up a string resource named ttid in the given package. An empty value is
            // replaced by "unknow", so the field is still filled and the lookup is not repeated.
            int resourceId = getApplication().getResources().getIdentifier("ttid", "string", "com.taobao.kepler");
            channelNumber = getApplication().getString(resourceId);
            if(TextUtils.isEmpty(channelNumber)){
                channelNumber = "unknow";
            }
        }
        return channelNumber;
    }

    public static String getVersionCode(Context context){
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Returns the numeric versionCode as text, or "" if the package lookup throws.
            versionName  = String.valueOf(packInfo.versionCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static synchronized String getTTID(){
        if(ttid==null){
            // Combines the channel with the fixed version 4.6.6, and the result is cached after
            // the first build.
            ttid = String.format("%s@examplevendor_android_%s", getChannelNumber(), "4.6.6");
        }
        return ttid;
    }



}
