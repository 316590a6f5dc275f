package com.taobao.kepler2.common.util;

/**
 * Text of a product line's bizcode for the recharge result. The tree names no display text per
 * bizcode, so the code itself is shown; null gives "".
 */
public class BizCodeUtil {

    public static String bizCodeConverStr(String bizcode) {
        return bizcode == null ? "" : bizcode;
    }
}
