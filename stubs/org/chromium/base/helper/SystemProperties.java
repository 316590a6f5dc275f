// Stand-in for the web core's system property reader (org.chromium.base.helper.SystemProperties):
// reads through the tree's own com.taobao.tixel.android.os.SystemProperties, default when unset.
package org.chromium.base.helper;

public final class SystemProperties {
    public static String get(String key, String defaultValue) {
        String value = com.taobao.tixel.android.os.SystemProperties.get(key);
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    public static int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(get(key, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
