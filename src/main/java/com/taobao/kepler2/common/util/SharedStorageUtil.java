/*
 * Reads and writes one long, the last app start time, under "last_start_app_time " in the private
 * "app_setting" preferences file. That file is separate from the one used by SharePrefUtils.
 */
package com.taobao.kepler2.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.kepler.Globals;

/**
 * 长期 本地文件存储
 */
public class SharedStorageUtil {

    public static final String FILE_APP_SETTING = "app_setting";
    /**
     * The trailing space is part of the key; reads and writes must use this constant to match.
     */
    public static final String KEY_LAST_START_APP_TIME = "last_start_app_time ";

    public static long getLastStartAppTime() {
        SharedPreferences share = Globals.getApplication().getApplicationContext().getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE);
        // Returns 0 until setLastStartAppTime has stored a value.
        return share.getLong(KEY_LAST_START_APP_TIME, 0);
    }

    public static void setLastStartAppTime(long time) {
        SharedPreferences share = Globals.getApplication().getApplicationContext().getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putLong(KEY_LAST_START_APP_TIME, time);
        // apply saves in the background; the value is readable in memory at once.
        editor.apply();
    }
}
