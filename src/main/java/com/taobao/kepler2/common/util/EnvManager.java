/*
 * Keeps the selected server environment (ONLINE, PRE or DEV) and a SPDY on/off flag in the default
 * SharedPreferences. initEnv reads the env_switch string resource and writes back either the
 * stored index or ONLINE. getCurrentEnvIndex caches the stored value in a static field on its
 * first call. storeEnv and setSpdyEnable write synchronously with commit.
 */
package com.taobao.kepler2.common.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.taobao.kepler.R;

import appinfo.AppConfig;

/**
 * 本地环境变量控制类
 */

public class EnvManager {
    public static final String SPKEY_ENV = "env_kepler_v2";
    public static final String SPKEY_SPDY = "env_spdy_v2";
    public static final int ONLINE = 0;
    public static final int PRE = 1;
    public static final int DEV = 2;
    /**
     * -1 means the value has not been read yet. After the first getCurrentEnvIndex call the cached
     * value never changes, so a later storeEnv is visible only through
     * getCurrentEnvIndexForSharedPreferences.
     */
    public static int cachedEnvIndex = -1;


    /**
     * 获取当前环境值
     *
     * @return <li>{@link #ONLINE}</li><li>{@link #PRE}</li><li>{@link #DEV}</li>
     */
    public static int getCurrentEnvIndex() {
        if (cachedEnvIndex == -1) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppConfig.getApplication());
            // A missing key defaults to 0, which is ONLINE.
            cachedEnvIndex = sharedPreferences.getInt(SPKEY_ENV, 0);
        }
        return cachedEnvIndex;
    }
    
    /**
     * 直接从SharedPreferences获取环境值
     *
     * @return <li>{@link #ONLINE}</li><li>{@link #PRE}</li><li>{@link #DEV}</li>
     */
    public static int getCurrentEnvIndexForSharedPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppConfig.getApplication());
        return sharedPreferences.getInt(SPKEY_ENV, 0);
    }

    /**
     * 初始化用户切换的环境，未开启环境切换时强制为ONLINE。
     */
    public static  void initEnv() {
        String ENV_SWITCH = AppConfig.getApplication().getString(R.string.env_switch);
        int envIndex = ONLINE;

        // Only the string 1 enables switching. Any other value, such as 0 or an empty string,
        // stores ONLINE and overwrites a previously chosen PRE or DEV.
        if (ENV_SWITCH.equalsIgnoreCase("1")) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppConfig.getApplication());
            envIndex = sharedPreferences.getInt(SPKEY_ENV, 0);
        }

        storeEnv(envIndex);
    }


    /**
     * 读取spdy开关
     */
    public static boolean isSpdyDisable() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppConfig.getApplication());
        // The preference stores whether SPDY is enabled, with a default of true, so the result is
        // inverted: no saved value means not disabled.
        return !sharedPreferences.getBoolean(SPKEY_SPDY, true);
    }

    public static void setSpdyEnable(boolean enable) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppConfig.getApplication());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SPKEY_SPDY, enable);
        editor.commit();
    }


    /**
     * 存储环境变量
     * see {@link #ONLINE}, {@link #PRE}, {@link #DEV}
     *
     * @param envIndex 值
     */
    public static void storeEnv(int envIndex) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppConfig.getApplication());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(SPKEY_ENV, envIndex);
        editor.commit();
    }

}
