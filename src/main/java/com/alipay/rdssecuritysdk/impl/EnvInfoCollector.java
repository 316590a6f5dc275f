/*
 * Two static device checks that the collector reports in its env block: isRooted looks for an su
 * binary in common system directories, and isEmulator flags a device whose device id or Android ID
 * looks empty, or whose build product is an SDK image.
 */
package com.alipay.rdssecuritysdk.impl;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;
import android.provider.Settings;
import com.alipay.rdssecuritysdk.util.CommonUtils;

import java.io.File;

public class EnvInfoCollector {

	public static boolean isRooted() {
		String[] paths = { "/system/bin/", "/system/xbin/", "/system/sbin/",
				"/sbin/", "/vendor/bin/" };
		// Any exception while probing is swallowed and reported as not rooted.
		try {
			for (int i = 0; i < paths.length; ++i) {
				File f = new File(paths[i] + "su");
				// The first directory holding su, e.g. /system/xbin/su, returns true at once.
				if (f.exists()) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean isEmulator(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Checks run in order and the first hit wins; a missing TelephonyManager skips only the
		// device id test.
		if ((tm != null)
				&& CommonUtils.isZero(com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager
						.getDeviceId(tm))) {
			return true;
		}

		if (CommonUtils.isBlank(Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID))) {
			return true;
		}

		if (("google_sdk".equals(Build.getPRODUCT()))
				|| ("sdk".equals(Build.getPRODUCT()))) {
			return true;
		}

		return false;
	}

}
