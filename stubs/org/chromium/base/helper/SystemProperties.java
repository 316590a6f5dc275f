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

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = get(key, "");
        if (value.equals("1") || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("y")
                || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on")) return true;
        if (value.equals("0") || value.equalsIgnoreCase("false") || value.equalsIgnoreCase("n")
                || value.equalsIgnoreCase("no") || value.equalsIgnoreCase("off")) return false;
        return defaultValue;
    }
}
