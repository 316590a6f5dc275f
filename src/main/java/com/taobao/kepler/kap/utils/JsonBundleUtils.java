/*
 * Converts a Bundle into a fastjson JSONObject, one key per entry. Nested bundles, collections and
 * arrays are converted recursively; all other values are stored as they are.
 */
package com.taobao.kepler.kap.utils;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collection;

/**
 * Turns a Bundle into JSON for the plugin results.
 */
public class JsonBundleUtils {

    public static JSONObject fromBundle(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle == null) {
            return json;
        }
        // Keys keep their names; each value goes through toJsonValue.
        for (String key : bundle.keySet()) {
            json.put(key, toJsonValue(bundle.get(key)));
        }
        return json;
    }

    private static Object toJsonValue(Object value) {
        if (value instanceof Bundle) {
            return fromBundle((Bundle) value);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.add(toJsonValue(item));
            }
            return array;
        }
        // Arrays of any element type, primitive ones included, are read by reflection: int[]{1, 2}
        // becomes [1,2]. A byte[] is left as is and falls through to the return below.
        if (value != null && value.getClass().isArray() && !(value instanceof byte[])) {
            JSONArray array = new JSONArray();
            int length = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < length; i++) {
                array.add(toJsonValue(java.lang.reflect.Array.get(value, i)));
            }
            return array;
        }
        // Strings, numbers, null and any other value are stored unchanged.
        return value;
    }
}
