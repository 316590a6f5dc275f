package com.taobao.kepler.utils;

/**
 * Character tests for numbers in mixed text.
 */
public class NumericUtils {

    /** True for the ASCII digits 0-9 only. */
    public static boolean isAsciiNumeric(char c) {
        return c >= '0' && c <= '9';
    }
}
