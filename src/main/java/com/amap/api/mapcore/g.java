/*
 * Static settings shared across the map core. f is filled by the thread in f; d and e are equal
 * constant strings.
 */
package com.amap.api.mapcore;

import com.amap.api.col.eu;

/**
 * AMap API 基本参数配置
 */
public class g {

	public static volatile eu f;
	public static float a = 0.9f;
	public static String b = "";
	public static int c = 1;
	/**
	 * substring(0, length) keeps the whole string, so d is "AMAP_SDK_Android_Map_4.1.1".
	 */
	public static final String d = "AMAP_SDK_Android_Map_"+ "4.1.1".substring(0,
            "4.1.1".length());

	public static final String e = "AMAP_SDK_Android_Map_"+ "4.1.1".substring(0,
            "4.1.1".length());
}
