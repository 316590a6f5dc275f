package com.taobao.tixel.android.os;

import java.lang.reflect.Method;

/**
 * Reads a system property (android.os.SystemProperties is not public API).
 */
public class SystemProperties {

    /** The property's value, or "" when it is unset or cannot be read. */
    public static String get(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : (String) value;
        } catch (Throwable e) {
            return "";
        }
    }
}
