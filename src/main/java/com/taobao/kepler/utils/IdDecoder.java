package com.taobao.kepler.utils;

/**
 * Ids as the landing pages take them in share links: the decimal id, as the other share links
 * of the app carry it (course and camp details).
 */
public class IdDecoder {

    public static String encode(long id) {
        return String.valueOf(id);
    }
}
