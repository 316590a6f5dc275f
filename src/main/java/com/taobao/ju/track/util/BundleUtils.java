/*
 * Null-tolerant Bundle readers: a null bundle or key gives null, or the caller's default, instead
 * of throwing.
 */
package com.taobao.ju.track.util;

import android.os.Bundle;

public class BundleUtils {

	public static String getString(Bundle bundle, String key) {

		if (bundle == null || key == null)
			return null;
		if (bundle.containsKey(key)) {
			return bundle.getString(key);
		}
		return null;

	}

	public static String getString(Bundle bundle, String key, String defaultValue) {

		if (bundle == null || key == null)
			return defaultValue;
		// The default is used only when the key is absent; a present key returns whatever
		// bundle.getString gives, which may itself be null.
		if (bundle.containsKey(key)) {
			return bundle.getString(key);
		}
		return defaultValue;
	}

	public static android.os.Parcelable getParcelable(Bundle bundle, String key) {

		if (bundle == null || key == null)
			return null;
		return bundle.getParcelable(key);
	}
}
