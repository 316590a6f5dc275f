/*
 * Turns text into its MD5 digest as hex. The UTF-8 bytes go to Md5Utils.getMD5, and each digest
 * byte becomes two lower-case digits, high nibble first.
 */
package com.taobao.kepler.utils;

import java.nio.charset.StandardCharsets;

import app.image.Md5Utils;

/**
 * MD5 digests as lower-case hex.
 */
public class MD5Utils {

    public static String getMD5String(String text) {
        byte[] digest = Md5Utils.getMD5(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // The masks keep negative bytes in 0 to 15, so byte -1 gives "ff".
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
