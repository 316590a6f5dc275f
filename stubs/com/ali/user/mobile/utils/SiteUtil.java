// Stand-in for the sign-in SDK's site helper (com.ali.user.mobile.utils.SiteUtil).
package com.ali.user.mobile.utils;

public class SiteUtil {
    public static int getDefaultLoginSite() {
        return 0;
    }
}
