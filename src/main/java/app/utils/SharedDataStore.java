package app.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The data channel between pages: values set by one page are read by another while the app runs.
 */
public class SharedDataStore {

    private static final ConcurrentHashMap<String, Object> DATA = new ConcurrentHashMap<>();

    /** The stored value of each key that has one; null keys array gives an empty object. */
    public static JSONObject getSharedData(JSONArray keys) {
        JSONObject out = new JSONObject();
        if (keys != null) {
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.getString(i);
                Object value = key == null ? null : DATA.get(key);
                if (value != null) {
                    out.put(key, value);
                }
            }
        }
        return out;
    }

    /** Stores each pair; a null value removes the key. */
    public static void setSharedData(JSONObject kvs) {
        if (kvs == null) {
            return;
        }
        for (String key : kvs.keySet()) {
            Object value = kvs.get(key);
            if (value == null) {
                DATA.remove(key);
            } else {
                DATA.put(key, value);
            }
        }
    }
}
