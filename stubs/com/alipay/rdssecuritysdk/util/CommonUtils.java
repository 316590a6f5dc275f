// Stand-in for the risk-data SDK's string and collection checks (com.alipay.rdssecuritysdk.util.CommonUtils).
package com.alipay.rdssecuritysdk.util;

import java.util.List;
import java.util.Map;

public class CommonUtils {

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /** A non-blank value made of zeros only (the device id an emulator reports). */
    public static boolean isZero(String s) {
        return isNotBlank(s) && s.trim().replace("0", "").isEmpty();
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListNotEmpty(List<?> list) {
        return !isListEmpty(list);
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
