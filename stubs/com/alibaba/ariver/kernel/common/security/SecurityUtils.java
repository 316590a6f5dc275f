// Stand-in for the mini-app container's URL checks (com.alibaba.ariver.kernel.common.security.SecurityUtils):
// a page may open web (http/https) pages and the app's own relative pages, nothing else.
package com.alibaba.ariver.kernel.common.security;

import android.net.Uri;
import android.text.TextUtils;

public class SecurityUtils {
    public static boolean checkUrlCanStartInPushWindow(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
