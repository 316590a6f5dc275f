/*
 * Stores and reads one long timestamp in the "app_setting" preferences file through the
 * application context; the getter returns 0 when nothing has been written yet.
 */
package com.taobao.kepler2.common.util;

import android.content.SharedPreferences;

import appinfo.AppConfig;

public class AppSettingCache {
    public final static String FILE_APP_SETTING = "app_setting";
    public final static String KEY_LAST_START_APP_TIME = "last_start_app_time ";

    public static void setLastStartAppTime(long currTime) {
        SharedPreferences capSp = AppConfig.getApplication().getApplicationContext().getSharedPreferences(FILE_APP_SETTING, 0);
        SharedPreferences.Editor commentsSp = capSp.edit();
        commentsSp.putLong(KEY_LAST_START_APP_TIME, currTime);
        // apply() writes to disk in the background, but the in-memory value changes at once, so an
        // immediate getLastStartAppTime call already returns currTime.
        commentsSp.apply();
    }

    public static long getLastStartAppTime() {
        SharedPreferences capSp = AppConfig.getApplication().getApplicationContext().getSharedPreferences(FILE_APP_SETTING, 0);
        return capSp.getLong(KEY_LAST_START_APP_TIME, 0L);
    }
}
