/*
 * matchPlaceHolder copies a config object entry by entry, swapping each whole-string "${name}"
 * value for the start parameter of that name. The generate methods join a kind prefix and their
 * fields into one key string. Two prefetches share a key exactly when every field prints the same.
 */
package com.alibaba.garbero.kit.alibaba.prefetch.dataprefetch;

import android.os.Bundle;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Fills "${name}" values of a prefetch config from the app's start parameters, and builds the
 * cache key of each prefetch kind from its request fields. A value whose parameter is absent
 * leaves the filled object marked as not matched.
 */
public class PlaceHolderHelper {
    /**
     * The marker key is written into the filled object itself, so it sits beside the config's own
     * entries.
     */
    private static final String NOT_MATCH = "__placeHolderNotMatch";

    public static JSONObject matchPlaceHolder(JSONObject source, Bundle startParams, AppModel appModel, AppNode appNode) {
        if (source == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            Object value = entry.getValue();
            // Only a value that is wholly one placeholder is replaced: "${city}" becomes the city
            // parameter, while "a${city}" or a nested object is copied unchanged.
            if (value instanceof String && ((String) value).startsWith("${") && ((String) value).endsWith("}")) {
                String name = ((String) value).substring(2, ((String) value).length() - 1);
                String param = startParams == null ? null : startParams.getString(name);
                // A missing parameter still puts the key in, with a null value, and sets the
                // marker.
                if (param == null) {
                    result.put(NOT_MATCH, true);
                }
                value = param;
            }
            result.put(entry.getKey(), value);
        }
        return result;
    }

    public static boolean isPlaceHolderNotMatch(JSONObject filled) {
        return filled != null && filled.containsKey(NOT_MATCH);
    }

    public static String generateMtopCacheKey(String api, String v, JSONObject data, JSONObject extHeaders, JSONObject extQuerys) {
        return key("mtop", api, v, data, extHeaders, extQuerys);
    }

    public static String generateHttpCacheKey(String url, JSONObject headers, String method, JSONObject data, String dataType) {
        return key("http", url, headers, method, data, dataType);
    }

    public static String generateCloudFuncKey(String name, String handler, String env, JSONObject data) {
        return key("cloudFunction", name, handler, env, data);
    }

    public static String generateCloudAppKey(String path, String method, String cloudAppId, String env, JSONObject options,
                                             JSONObject headers, JSONObject body) {
        return key("cloudApplication", path, method, cloudAppId, env, options, headers, body);
    }

    public static String generateTOPKey(String api, JSONObject data) {
        return key("top", api, data);
    }

    /**
     * Parts are joined with '|'; objects are written as their JSON text and anything else through
     * String.valueOf, so null prints as null. For example, generateTOPKey("a.b", {"x":1}) gives
     * top|a.b|{"x":1}.
     */
    private static String key(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(part instanceof JSONObject ? ((JSONObject) part).toJSONString() : String.valueOf(part));
        }
        return sb.toString();
    }
}
