// Stand-in for the mini-app container's URL security check (com.alibaba.ariver.kernel.common.security.SecurityUtils):
// a pushed window may open only http(s) and file pages.
package com.alibaba.ariver.kernel.common.security;

import android.net.Uri;

public class SecurityUtils {
    public static boolean checkUrlCanStartInPushWindow(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme);
    }
}
