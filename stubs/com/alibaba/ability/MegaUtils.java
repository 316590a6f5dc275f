// Stand-in for the mega-ability SDK's utilities: keeps the application context it is given.
package com.alibaba.ability;

import android.content.Context;

import java.util.Map;

public class MegaUtils {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** params[key] as a boolean (a Boolean, or the text "true"/"false"); otherwise defaultValue. */
    public static boolean getBooleanValue(Map<String, ?> params, String key, boolean defaultValue) {
        Object value = params == null ? null : params.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String && ("true".equalsIgnoreCase((String) value) || "false".equalsIgnoreCase((String) value))) {
            return Boolean.parseBoolean((String) value);
        }
        return defaultValue;
    }

    /** params[key] as text; defaultValue when it is absent. */
    public static String getStringValue(Map<String, ?> params, String key, String defaultValue) {
        Object value = params == null ? null : params.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    /** params[key] when it is a map; otherwise null. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> getMapValue(Map<String, ?> params, String key) {
        Object value = params == null ? null : params.get(key);
        return value instanceof Map ? (Map<String, Object>) value : null;
    }
}
