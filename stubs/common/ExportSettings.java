// Stand-in for the video SDK's launch-URL readers (common.ExportSettings): typed values from a Uri's query;
// also its export-size rule (short side at the given size, long side by the ratio, even numbers).
package common;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ExportSettings {

    public static Map<String, String> getParameters(Uri uri) {
        Map<String, String> map = new HashMap<>();
        if (uri == null || uri.isOpaque()) {
            return map;
        }
        for (String key : uri.getQueryParameterNames()) {
            map.put(key, uri.getQueryParameter(key));
        }
        return map;
    }

    public static String getNotEmptyQueryParameter(Uri uri, String key) {
        String value = uri.getQueryParameter(key);
        return TextUtils.isEmpty(value) ? null : value;
    }

    public static boolean parseBool(Uri uri, String key) {
        return parseBool(uri, key, false);
    }

    public static boolean parseBool(Uri uri, String key, boolean def) {
        String value = getNotEmptyQueryParameter(uri, key);
        if (value == null) {
            return def;
        }
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public static boolean parseBool2(Uri uri, String key, boolean def) {
        return parseBool(uri, key, def);
    }

    public static int parseInt(Uri uri, String key, int def) {
        return parseInt(uri, key, 10, def);
    }

    /** The value read in the given radix (2 for a bitmask written in binary). */
    public static int parseInt(Uri uri, String key, int radix, int def) {
        String value = getNotEmptyQueryParameter(uri, key);
        try {
            return value == null ? def : Integer.parseInt(value.trim(), radix);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long parseLong(Uri uri, String key, long def) {
        String value = getNotEmptyQueryParameter(uri, key);
        try {
            return value == null ? def : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** "WIDTHxHEIGHT", else the default. */
    public static int[] parseSize(Uri uri, String key, int[] def) {
        String value = getNotEmptyQueryParameter(uri, key);
        if (value == null) {
            return def;
        }
        String[] parts = value.toLowerCase().split("[x*,]");
        try {
            return parts.length == 2 ? new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())} : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Comma-separated values, or null when the key is absent. */
    public static String[] parseTextArray(Uri uri, String key) {
        String value = getNotEmptyQueryParameter(uri, key);
        return value == null ? null : value.split(",");
    }

    /** Width and height for a width/height ratio whose short side is size; both even. */
    public static android.util.Pair<Integer, Integer> getExportSize(float ratio, int size) {
        if (ratio <= 1f) {
            return new android.util.Pair<>(size, Math.round(size / ratio / 2f) * 2);
        }
        return new android.util.Pair<>(Math.round(size * ratio / 2f) * 2, size);
    }
}
