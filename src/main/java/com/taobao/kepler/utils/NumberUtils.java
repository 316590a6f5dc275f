package com.taobao.kepler.utils;

import com.taobao.kepler.ValueParser;

/**
 * {@link ValueParser} with the integer test and the int and float parsers the price editor uses.
 */
public class NumberUtils extends ValueParser {

    public static boolean isInteger(String value) {
        return isIntValid(value);
    }

    public static int parserInt(String value) {
        return parserInteger(value);
    }

    public static float parserFloat(String value) {
        return (float) parserDouble(value);
    }
}
