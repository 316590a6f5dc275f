/*
 * Strips every leading and trailing '/' and keeps the inner ones, so trimSlash("//a/b/") gives
 * "a/b" and "///" becomes "". A null or empty input comes back unchanged.
 */
package com.taobao.kepler.navi;

import android.text.TextUtils;

public class UrlUtils {

    public static String trimLeftSlash(String url) {
        if ( TextUtils.isEmpty(url) ) {
            return url;
        }

        String temp = url;
        while ( temp.startsWith("/") ) {
            temp = temp.substring(1);
        }

        return temp;
    }

    public static String trimRightSlash(String url) {
        if ( TextUtils.isEmpty(url) ) {
            return url;
        }

        String temp = url;
        while ( temp.endsWith("/") ) {
            temp = temp.substring(0, temp.length() - 1);
        }

        return temp;
    }

    public static String trimSlash(String url) {
        return trimRightSlash(trimLeftSlash(url));
    }
}
