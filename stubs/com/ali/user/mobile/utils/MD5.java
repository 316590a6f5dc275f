// Stand-in for the sign-in SDK's digest helper (com.ali.user.mobile.utils.MD5): hex MD5 of a string.
package com.ali.user.mobile.utils;

public class MD5 {
    public static String getMD5(String value) {
        return com.taobao.kepler.utils.FileUtils.getMD5(value);
    }
}
