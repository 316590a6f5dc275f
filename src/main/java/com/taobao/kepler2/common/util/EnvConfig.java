/*
 * Keeps the chosen backend environment index and an SPDY on/off flag in the default
 * SharedPreferences. getCurrentEnvIndex keeps the index in a static field after its first read, so
 * later calls skip the preferences. storeEnv writes only to the preferences, while
 * getCurrentEnvIndexForSharedPreferences always reads them directly.
 */
package com.taobao.kepler2.common.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.taobao.kepler.R;

import appinfo.AppConfig;

public class EnvConfig {

    public static final String SPKEY_ENV = "env_kepler_v2";
    public static final String SPKEY_SPDY = "env_spdy_v2";


    public static final int ONLINE = 0;
    public static final int PRE = 1;
    public static final int DEV = 2;

    //缓存的环境索引，-1 表示尚未读取
    public static int cachedEnvIndex = -1;

    public static int getCurrentEnvIndex() {
        if (cachedEnvIndex == -1) {
            // A missing key gives 0, which is ONLINE.
            cachedEnvIndex = PreferenceManager.getDefaultSharedPreferences(AppConfig.getApplication()).getInt(SPKEY_ENV, 0);
        }
        return cachedEnvIndex;
    }

    public static int getCurrentEnvIndexForSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppConfig.getApplication()).getInt(SPKEY_ENV, 0);
    }

    public static void initEnv() {//env_switch 为 1 时保留已选环境，否则切回正式
        if (AppConfig.getApplication().getString(R.string.env_switch).equalsIgnoreCase("1")) {
            // With no stored value this writes ONLINE, so the key always exists after initEnv.
            int env = PreferenceManager.getDefaultSharedPreferences(AppConfig.getApplication()).getInt(SPKEY_ENV, ONLINE);
            storeEnv(env);
        } else {
            storeEnv(ONLINE);
        }
    }

    public static boolean isSpdyDisable() {
        // The stored value defaults to true, so SPDY counts as enabled until setSpdyEnable(false)
        // is called.
        return !PreferenceManager.getDefaultSharedPreferences(AppConfig.getApplication()).getBoolean(SPKEY_SPDY, true);
    }

    public static void setSpdyEnable(boolean enable) {
        SharedPreferences.Editor shared = PreferenceManager.getDefaultSharedPreferences(AppConfig.getApplication()).edit();
        shared.putBoolean(SPKEY_SPDY, enable);
        // commit writes synchronously; its success flag is ignored.
        shared.commit();
    }

    public static void storeEnv(int env) {
        SharedPreferences.Editor shared = PreferenceManager.getDefaultSharedPreferences(AppConfig.getApplication()).edit();
        shared.putInt(SPKEY_ENV, env);
        shared.commit();
    }

    public static boolean isMtopPrepare() {
        // Uses the cached index, so this is true only when that value is PRE (1).
        return getCurrentEnvIndex() == PRE;
    }
}
