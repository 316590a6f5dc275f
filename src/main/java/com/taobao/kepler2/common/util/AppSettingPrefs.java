/*
 * Stores and reads one long, the last app start time, in the private "app_setting" preferences of
 * the application context from AppConfig. The getter yields 0 until the setter has stored a value.
 */
package com.taobao.kepler2.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import appinfo.AppConfig;

public class AppSettingPrefs {

    public static final String FILE_APP_SETTING = "app_setting";

    public static final String KEY_LAST_START_APP_TIME = "last_start_app_time ";

    public static long getLastStartAppTime() {
        SharedPreferences sp = AppConfig.getApplication().getApplicationContext()
                .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE);
        return sp.getLong(KEY_LAST_START_APP_TIME, 0);
    }

    public static void setLastStartAppTime(long lastStartApp) {
        SharedPreferences sp = AppConfig.getApplication().getApplicationContext()
                .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(KEY_LAST_START_APP_TIME, lastStartApp);
        // apply() updates memory at once and writes to disk later, so a getter call right after
        // already sees the new value.
        editor.apply();
    }
}
