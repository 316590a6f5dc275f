// Stand-in for the maker's authenticator SDK utilities (com.alipay.security.mobile.util.CommonUtils).
package com.alipay.security.mobile.util;

import android.os.Build;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Galaxy S6 models (SM-G920x, SM-G925x). */
    public static boolean isSamSungS6() {
        String model = Build.MODEL;
        return model != null && (model.startsWith("SM-G920") || model.startsWith("SM-G925"));
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
