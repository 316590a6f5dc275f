/*
 * Reads URI query parameters, giving null or a caller default when the URI, key or parameter is
 * absent.
 */
package com.taobao.ju.track.util;

import android.net.Uri;

public class UriUtils {

    public static String getString(Uri uri, String key) {

        // A present but empty parameter comes back as an empty string; only an absent one falls
        // back.
        if (key == null || uri == null || uri.getQueryParameter(key) == null)
            return null;
        return uri.getQueryParameter(key);

    }

    public static String getString(Uri uri, String key, String defaultValue) {

        if (key == null || uri == null || uri.getQueryParameter(key) == null)
            return defaultValue;
        return uri.getQueryParameter(key);

    }
}
