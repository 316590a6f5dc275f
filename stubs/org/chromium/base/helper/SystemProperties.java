// Stand-in for the web engine's system-property reader (org.chromium.base.helper.SystemProperties):
// the platform's android.os.SystemProperties, read by reflection.
package org.chromium.base.helper;

import java.lang.reflect.Method;

public final class SystemProperties {
    private SystemProperties() {
    }

    private static String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        String value = get(key);
        if (value == null || value.isEmpty()) return def;
        if (value.equals("1") || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("y")
                || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on")) return true;
        if (value.equals("0") || value.equalsIgnoreCase("false") || value.equalsIgnoreCase("n")
                || value.equalsIgnoreCase("no") || value.equalsIgnoreCase("off")) return false;
        return def;
    }

    public static int getInt(String key, int def) {
        String value = get(key);
        try {
            return value == null || value.isEmpty() ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
