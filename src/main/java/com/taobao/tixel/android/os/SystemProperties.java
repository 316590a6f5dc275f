package com.taobao.tixel.android.os;

/**
 * Reads a system property (android.os.SystemProperties is not public API).
 */
public class SystemProperties {

    /** The property's value, or "" when it is unset or cannot be read. */
    public static String get(String key) {
        return app.utils.AppMonitorBasics.get(key);
    }
}
