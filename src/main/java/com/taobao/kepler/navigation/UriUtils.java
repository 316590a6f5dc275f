package com.taobao.kepler.navigation;

/**
 * Small helpers for URL parts.
 */
public class UriUtils {
    /** The path without its trailing slashes; null stays null. */
    public static String trimRightSlash(String path) {
        if (path == null) {
            return null;
        }
        int end = path.length();
        while (end > 0 && path.charAt(end - 1) == '/') {
            end--;
        }
        return path.substring(0, end);
    }
}
