/*
 * Null-tolerant list helpers, plus a builder that turns alternating key/value arguments into a
 * map.
 */
package com.taobao.kepler.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArraysUtils {

    /**
     * Null elements are skipped, so asList("a", null, "b") has size 2.
     */
    public static <T> List<T> asList(T... raw){
        List<T> list = new ArrayList<>();
        for(T item : raw){
            if(item!=null)
                list.add(item);
        }

        return list;
    }

    public static boolean isEmpty(List list){
        return list ==null || list.size()==0;
    }

    public static void clear(List list){
        if(list!=null){
            list.clear();
        }
    }

    public static Map<String, Object> getHashMap(Object... objects) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Arguments are read as key, value pairs; a non-String key or an odd trailing key throws
        // inside the try, is printed and skipped, so ("a", 1, "b") gives {a=1}.
        for (int i = 0; i < objects.length; i += 2) {
            try {
                map.put((String) objects[i], objects[i + 1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
