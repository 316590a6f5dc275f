package com.taobao.kepler.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ColorUtils {
    /**
     * Opaque ARGB colours with alpha 0xff, indexed by callers.
     */
    public static int[] KPcolors = {0xfff26222, 0xff4a7bf8, 0xff4ab65c};

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Number getters for bridge parameters: a missing or non-numeric value gives the default.
     */
    public static int getIntValue(JSONObject object, String key) {
        return (int) getDoubleValue(object, key, 0);
    }

    public static float getFloatValue(JSONObject object, String key, float defaultValue) {
        return (float) getDoubleValue(object, key, defaultValue);
    }

    public static double getDoubleValue(JSONObject object, String key) {
        return getDoubleValue(object, key, 0);
    }

    public static double getDoubleValue(JSONObject object, String key, double defaultValue) {
        return toDouble(object != null ? object.get(key) : null, defaultValue);
    }

    public static double getDoubleValue(JSONArray array, int index, double defaultValue) {
        return toDouble(array != null && index >= 0 && index < array.size() ? array.get(index) : null, defaultValue);
    }

    /**
     * Null-safe equality of two values, for the map data classes.
     */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The point on the segment from start to end that lies the given distance (metres) back from end,
     * interpolated along the segment; a zero-length segment gives end.
     */
    public static app.map3.LatLngWrapper getPointOnLine(app.map3.LatLngWrapper start, app.map3.LatLngWrapper end, double distanceFromEnd) {
        double length = com.alibaba.ariver.commonability.map.sdk.api.MapUtils2.calculateLineDistance(start, end);
        double fraction = length > 0 ? distanceFromEnd / length : 0;
        return new app.map3.LatLngWrapper(end, end.getLatitude() + (start.getLatitude() - end.getLatitude()) * fraction,
                end.getLongitude() + (start.getLongitude() - end.getLongitude()) * fraction);
    }

    /**
     * Resets each resettable element of the list; a null list is left alone.
     */
    public static void reset(java.util.List<?> list) {
        if (list == null) {
            return;
        }
        for (Object item : list) {
            if (item instanceof app.runtime.Resettable) {
                ((app.runtime.Resettable) item).reset();
            }
        }
    }

    /**
     * Brings the named attributes of overview into params (an attribute overview lacks is dropped);
     * true when any of them changed.
     */
    public static boolean sync(JSONObject params, JSONObject overview, String... attributes) {
        boolean changed = false;
        for (String attribute : attributes) {
            Object value = overview != null ? overview.get(attribute) : null;
            if (!equals(params.get(attribute), value)) {
                if (value == null) {
                    params.remove(attribute);
                } else {
                    params.put(attribute, value);
                }
                changed = true;
            }
        }
        return changed;
    }

    /**
     * A page colour "#RRGGBB" or "#RRGGBBAA" (alpha last) as an Android ARGB int; an empty or malformed value
     * gives defaultColor.
     */
    public static int convertRGBAColor(String color, int defaultColor) {
        if (color == null || !color.startsWith("#") || (color.length() != 7 && color.length() != 9)) {
            return defaultColor;
        }
        try {
            long value = Long.parseLong(color.substring(1), 16);
            if (color.length() == 7) {
                return (int) (0xff000000L | value);
            }
            return (int) (((value & 0xff) << 24) | (value >>> 8));
        } catch (NumberFormatException e) {
            return defaultColor;
        }
    }

    public static int convertRGBAColor(String color) {
        return convertRGBAColor(color, 0);
    }

    private static double toDouble(Object value, double defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /** The bitmap scaled to width x height; null stays null. */
    public static android.graphics.Bitmap resizeBitmap(android.graphics.Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return android.graphics.Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
