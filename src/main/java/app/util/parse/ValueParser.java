/*
 * Lenient converters from untyped values to String, boolean, float, int and long that give back
 * the caller's default rather than throw on null, empty or unparsable input. Values of other types
 * are turned into text with toString and parsed with the standard Java parse methods, and number
 * errors are printed and swallowed.
 */
package app.util.parse;

import android.text.TextUtils;

public class ValueParser {

    public static String getSafeString(Object value, String defaultValue) {
        if (value instanceof String) {
            return (String) value;
        }
        // Any other object becomes its toString text, e.g. Integer 5 gives "5"; only null yields
        // the default.
        return value != null ? value.toString() : defaultValue;
    }

    public static boolean parseBoolean(Object value, boolean defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            if (value instanceof Boolean) {
                return (boolean) value;
            }
            if (value instanceof String && !TextUtils.isEmpty((String) value)) {
                // Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" or
                // "1" give false, not the default.
                return Boolean.parseBoolean((String) value);
            }
            final String val = value.toString();
            if (TextUtils.isEmpty(val)) {
                return defaultValue;
            }
            // Non-string values like Integer 1 also parse through their text, so 1 gives false.
            return Boolean.parseBoolean(val);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static float parseFloat(Object value, float defaultValue) {
        // A Double such as 1.5 goes through its text "1.5" and parses to 1.5f.
        if (value instanceof Float) {
            return (Float) value;
        }
        try {
            String s = getSafeString(value, null);
            if (!TextUtils.isEmpty(s)) {
                return Float.parseFloat(s);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            // Integer.parseInt neither trims nor accepts decimals, so " 12" or "12.0" return the
            // default.
            if (!TextUtils.isEmpty(value)) {
                return Integer.parseInt(value);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static int parseInt(Object value, int defaultValue) {
        if (value instanceof Integer) {
            return (int) value;
        }
        if (value == null) {
            return defaultValue;
        }
        // A Long beyond int range, e.g. 3000000000L, fails parseInt and returns the default.
        return parseInt(value.toString(), defaultValue);
    }

    public static long parseLong(Object value, long defaultValue) {
        if (value instanceof Long) {
            return (Long) value;
        }
        try {
            String s = getSafeString(value, null);
            if (!TextUtils.isEmpty(s)) {
                // An Integer 7 becomes "7" and then 7L, while text like "1e3" fails and returns
                // the default.
                return Long.parseLong(s);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
