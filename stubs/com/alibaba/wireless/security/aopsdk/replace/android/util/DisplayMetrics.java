// Stand-in for the security SDK's privacy wrapper of DisplayMetrics: it reads the platform's fields.
package com.alibaba.wireless.security.aopsdk.replace.android.util;

public class DisplayMetrics {
    public static int getwidthPixels(android.util.DisplayMetrics metrics) {
        return metrics.widthPixels;
    }

    public static int getheightPixels(android.util.DisplayMetrics metrics) {
        return metrics.heightPixels;
    }
}
