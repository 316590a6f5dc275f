// Stand-in for the sign-in SDK's string helper (com.ali.user.mobile.utils.StringUtil).
package com.ali.user.mobile.utils;

import android.text.TextUtils;

public class StringUtil {
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
