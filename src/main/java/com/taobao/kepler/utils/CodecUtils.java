package com.taobao.kepler.utils;

/**
 * Id transcoding of academy links (teacher and training ids). The id arrives as given.
 */
public class CodecUtils {
    public static String decode(String id) {
        return id;
    }
}
