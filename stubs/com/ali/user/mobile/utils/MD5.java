// Stand-in for the sign-in SDK's digest helper (com.ali.user.mobile.utils.MD5): hex MD5 of a string.
package com.ali.user.mobile.utils;

import java.security.MessageDigest;

public class MD5 {
    public static String getMD5(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
