/*
 * Describes one map resource either as inline data or as a src string with parameters. Instances
 * are compared field by field, and the src form can be turned into a query-string URL.
 */
package app.map2;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class MapResource {
    public String src;
    public JSONObject params;
    public String data;

    /**
     * Compares src, params and data with null-safe equality, so two instances with all three
     * fields null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof MapResource)) {
            return false;
        }
        MapResource other = (MapResource) o;
        if (src != null ? !src.equals(other.src) : other.src != null) {
            return false;
        }
        if (params != null ? !params.equals(other.params) : other.params != null) {
            return false;
        }
        return data != null ? data.equals(other.data) : other.data == null;
    }

    /**
     * Hashes only the first non-null field in the order data, src, params; instances that equals
     * accepts share all three fields, so they pick the same field and get the same hash.
     */
    @Override
    public int hashCode() {
        if (data != null) {
            return data.hashCode();
        }
        return src != null ? src.hashCode() : (params != null ? params.hashCode() : 0);
    }

    /**
     * Returns null whenever data is set or src is null; null parameter values are skipped, so src
     * "a" with params {x:1, y:null} gives "a?x=1".
     */
    public String toURL() {
        if (data != null) {
            return null;
        }
        if (src == null) {
            return null;
        }
        if (params == null || params.isEmpty()) {
            return src;
        }
        StringBuilder sb = new StringBuilder(src);
        sb.append('?');
        boolean first = true;
        for (Map.Entry<String, Object> kv : params.entrySet()) {
            Object v = kv.getValue();
            if (v == null) {
                continue;
            }
            if (first) {
                first = false;
            } else {
                sb.append('&');
            }
            sb.append(kv.getKey()).append('=').append(v.toString());
        }
        return sb.toString();
    }
}
