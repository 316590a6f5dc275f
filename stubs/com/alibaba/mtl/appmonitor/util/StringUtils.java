// Stand-in for the AppMonitor SDK's string helper (com.alibaba.mtl.appmonitor.util.StringUtils).
package com.alibaba.mtl.appmonitor.util;

public class StringUtils {
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
