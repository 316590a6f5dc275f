/*
 * Stores and reads an environment index (ONLINE 0, PRE 1, DEV 2) and a boolean flag in the
 * application's default SharedPreferences, under SPKEY_ENV and SPKEY_SPDY. initEnv rewrites the
 * stored index. getCurrentEnvIndex caches the first value it reads, so a later storeEnv is not
 * seen through it, while getCurrentEnvIndexForSharedPreferences reads the file on each call.
 */
package com.taobao.kepler2.common.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.taobao.kepler.Globals;
import com.taobao.kepler.R;

public class EnvironmentSwitcherV2 {

    /**
     * -1 means the index has not been read yet.
     */
    private static int nowEnvType = -1;

    public static final String SPKEY_ENV = "env_kepler_v2";

    public static final int ONLINE = 0;
    public static final int PRE = 1;
    public static final int DEV = 2;
    private static final int default_value = ONLINE;
    public static final String SPKEY_SPDY = "env_spdy_v2";

    /**
     * commit writes synchronously on the calling thread.
     */
    public static void storeEnv(int env) {
        SharedPreferences.Editor ed = (PreferenceManager.getDefaultSharedPreferences(Globals.getApplication())).edit();
        ed.putInt(SPKEY_ENV, env);
        ed.commit();
    }
    public static int getCurrentEnvIndexForSharedPreferences(){
        return PreferenceManager.getDefaultSharedPreferences(Globals.getApplication()).getInt(SPKEY_ENV, ONLINE);
    }

    public static int getCurrentEnvIndex() {
        // After the first read the cached value is returned, even if storeEnv has since written
        // another index.
        if (nowEnvType == -1){
            nowEnvType = PreferenceManager.getDefaultSharedPreferences(Globals.getApplication()).getInt(SPKEY_ENV, ONLINE);
        }
        return nowEnvType;
    }

    public static void initEnv(){
        // Only a resource value of "1", compared ignoring case, enables switching; any other value
        // forces ONLINE.
        boolean openEnvSwitcher = Globals.getApplication().getString(R.string.env_switch).equalsIgnoreCase("1");
        if(!openEnvSwitcher){
            storeEnv(default_value);
        }else{
            // Re-stores the saved index, or ONLINE if none exists, so the key is always present
            // afterwards.
            int envIndex = PreferenceManager.getDefaultSharedPreferences(Globals.getApplication()).getInt(SPKEY_ENV, ONLINE);
            storeEnv(envIndex);
        }
    }

    public static void setSpdyEnable(boolean enable) {
        SharedPreferences.Editor ed = (PreferenceManager.getDefaultSharedPreferences(Globals.getApplication())).edit();
        ed.putBoolean(SPKEY_SPDY, enable);
        ed.commit();
    }

    /**
     * Returns the opposite of the stored flag, and false if setSpdyEnable was never called.
     */
    public static boolean isSpdyDisable(){
        return !PreferenceManager.getDefaultSharedPreferences(Globals.getApplication()).getBoolean(SPKEY_SPDY, true);
    }
}
