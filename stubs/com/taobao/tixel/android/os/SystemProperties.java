// Stand-in for the media SDK's system-property reader (com.taobao.tixel.android.os.SystemProperties):
// reads the platform's android.os.SystemProperties; empty when it can't be read.
package com.taobao.tixel.android.os;

public class SystemProperties {
    public static String get(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : (String) value;
        } catch (Throwable e) {
            return "";
        }
    }
}
