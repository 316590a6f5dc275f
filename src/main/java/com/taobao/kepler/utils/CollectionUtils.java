/*
 * Small helpers that build lists and maps from varargs and treat a null list as empty.
 */
package com.taobao.kepler.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionUtils {
    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        ArrayList<T> result = new ArrayList<T>();
        for (T object : items) {
            if(object!=null) {
                result.add(object);
            }
        }
        return result;
    }

    /**
     * Reads the arguments as key, value pairs. A pair whose key is not a String, or a trailing key
     * with no value, throws inside the loop and is printed and skipped, so ("a", 1, "b") gives
     * {a=1}. A repeated key keeps its last value.
     */
    public static Map<String, Object> getHashMap(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i+=2) {
            String key = null;
            try {
                key = (String) keyValues[i];
                Object value =  keyValues[i+1];
                map.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public static void clear(List list)
    {
        if (list != null) {
            list.clear();
        }
    }
    public static boolean isEmpty(List list)
    {
        if (list == null) return true;
        return (list.size() == 0);
    }
}
