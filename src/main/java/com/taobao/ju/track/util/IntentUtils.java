/*
 * Intent extra readers that catch and print any exception rather than let it propagate.
 */
package com.taobao.ju.track.util;

import android.content.Intent;

public class IntentUtils {
	public static boolean hasExtra(Intent it, String key) {
		boolean flag = false;
		try {
			if (it != null && it.hasExtra(key)) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	public static String getStringExtra(Intent it, String key) {
		// The empty string survives only for a null intent or a thrown exception; a missing extra
		// yields null from getStringExtra.
		String ret = "";
		try {
			if (it != null) {
				ret = it.getStringExtra(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
}
