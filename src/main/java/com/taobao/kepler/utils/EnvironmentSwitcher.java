/*
 * Keeps the selected server environment and a SPDY switch in the default SharedPreferences under
 * SPKEY_ENV and SPKEY_SPDY. initEnv writes a definite index: the saved one when the env_switch
 * string resource is "1", otherwise 0 (ONLINE). getCurrentEnvIndex reads it back.
 */
package com.taobao.kepler.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.R;

/**
 * Environment Switcher.
 */
public class EnvironmentSwitcher {
	/**
	 * Fallback index when nothing is stored; it maps to ONLINE through EnvType.values().
	 */
	private static int defaultEnvIndex = 0;// 默认是线上环境
	public final static String SPKEY_ENV = "env_kepler";
	public final static String SPKEY_SPDY = "env_spdy";
	
	/**
	 * Environment Type
	 */
	public static enum EnvType {
		ONLINE(0), PRE(1), TEST(2);
		private final int value;

		private EnvType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * 保存当前环境
	 * 
	 * @param envType
	 */
	public static void storeEnv(EnvType envType) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                ApplicationHelper.getApplication()).edit();
    	editor.putInt(SPKEY_ENV, envType.getValue());
    	// commit writes synchronously, and its boolean result is ignored.
    	editor.commit();
	}

	/**
	 * 获取当前环境序号
	 */
	public static int getCurrentEnvIndex() {
		return PreferenceManager.getDefaultSharedPreferences(ApplicationHelper.getApplication()).getInt(
				SPKEY_ENV, defaultEnvIndex);
	}

	/**
	 * 初始化环境变量，仅当 env_switch 为 "1" 时沿用已保存的环境
	 */
	public static void initEnv(){
		int currentEnv = 0;
		if(ApplicationHelper.getApplication().getString(R.string.env_switch).equalsIgnoreCase("1")){
			currentEnv = PreferenceManager.getDefaultSharedPreferences(ApplicationHelper.getApplication()).getInt(
					EnvironmentSwitcher.SPKEY_ENV, EnvironmentSwitcher.defaultEnvIndex);
		}
		// values() is indexed by ordinal, which equals each value here; a stored index outside 0–2
		// throws ArrayIndexOutOfBoundsException.
		EnvironmentSwitcher.storeEnv(EnvironmentSwitcher.EnvType.values()[currentEnv]);
	}

	public static void setSpdyEnable(boolean enable) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                ApplicationHelper.getApplication()).edit();
    	editor.putBoolean(SPKEY_SPDY, enable);
    	editor.commit();
	}

	public static boolean isSpdyDisable() {
		// An unset key defaults to enabled, so this returns false until setSpdyEnable(false) is
		// called.
		return !PreferenceManager.getDefaultSharedPreferences(ApplicationHelper.getApplication()).getBoolean(SPKEY_SPDY,true);
	}
}
