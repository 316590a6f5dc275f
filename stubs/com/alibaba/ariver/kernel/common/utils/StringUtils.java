// Stand-in for the mini-app engine's string helpers (com.alibaba.ariver.kernel.common.utils.StringUtils).
package com.alibaba.ariver.kernel.common.utils;

public class StringUtils {
    /** The items' string forms joined by commas; "" for null or empty. */
    public static String array2String(Object[] array) {
        if (array == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(array[i]);
        }
        return sb.toString();
    }
}
