// Stand-in for the mini-app container's JSON helpers (com.alibaba.ariver.kernel.common.utils.JSONUtils), on fastjson.
package com.alibaba.ariver.kernel.common.utils;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class JSONUtils {
    public static boolean contains(JSONObject object, String key) {
        return object != null && key != null && object.containsKey(key);
    }

    public static String getString(JSONObject object, String key) {
        return getString(object, key, null);
    }

    public static String getString(JSONObject object, String key, String defaultValue) {
        if (!contains(object, key)) {
            return defaultValue;
        }
        Object value = object.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public static int getInt(JSONObject object, String key) {
        return getInt(object, key, 0);
    }

    public static int getInt(JSONObject object, String key, int defaultValue) {
        if (!contains(object, key)) {
            return defaultValue;
        }
        try {
            Integer value = object.getInteger(key);
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(JSONObject object, String key, boolean defaultValue) {
        if (!contains(object, key)) {
            return defaultValue;
        }
        try {
            Boolean value = object.getBoolean(key);
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static JSONObject getJSONObject(JSONObject object, String key, JSONObject defaultValue) {
        if (!contains(object, key)) {
            return defaultValue;
        }
        try {
            JSONObject value = object.getJSONObject(key);
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static JSONObject parseObject(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bundle toBundle(JSONObject object) {
        Bundle bundle = new Bundle();
        if (object == null) {
            return bundle;
        }
        for (Map.Entry<String, Object> entry : object.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Double || value instanceof Float) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof JSONObject) {
                bundle.putBundle(key, toBundle((JSONObject) value));
            } else if (value instanceof JSONArray) {
                bundle.putString(key, ((JSONArray) value).toJSONString());
            } else if (value != null) {
                bundle.putString(key, String.valueOf(value));
            }
        }
        return bundle;
    }
}
