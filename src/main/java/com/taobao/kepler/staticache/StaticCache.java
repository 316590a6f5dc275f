/*
 * Keeps a process-wide, in-memory snapshot of fields marked with StaticCacheField, one snapshot
 * per class name. save reads those fields by reflection into a key-to-value map, and restore
 * writes them back into an instance of the same class. Each key is the annotation's name, or the
 * field's own name when that is empty, so save and restore must resolve keys the same way.
 */
package com.taobao.kepler.staticache;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 对象的静态缓存管理类.
 */
public class StaticCache {
    private static final int INIT_SIZE = 16;
    /**
     * Keyed by fully qualified class name, so a later save of the same class replaces the earlier
     * snapshot.
     */
    private static final Map<String, Map<String, Object>> sCachedObjects = new HashMap<String, Map<String, Object>>(
            INIT_SIZE);

    public static void save(Object obj) {
        Class<?> cla = obj.getClass();
        Field[] fs = cla.getDeclaredFields();
        Map<String, Object> fieldValues = new HashMap<String, Object>();
        for (Field f : fs) {
            StaticCacheField sa = f.getAnnotation(StaticCacheField.class);
            if (sa != null) {
                String s = sa.name();
                if (TextUtils.isEmpty(s)) {
                    s = f.getName();
                }
                f.setAccessible(true);
                try {
                    fieldValues.put(s, f.get(obj));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // Only a non-empty map is stored, so saving an object with no annotated fields leaves any
        // earlier snapshot of its class in place.
        if (!fieldValues.isEmpty()) {
            sCachedObjects.put(obj.getClass().getName(), fieldValues);
        }
    }

    public static boolean restore(Object obj) {
        Map<String, Object> fieldValues = sCachedObjects.get(obj.getClass()
                .getName());
        // Returns false without touching obj when nothing was saved for its class.
        if (fieldValues == null || fieldValues.isEmpty()) {
            return false;
        }

        Class<?> cla = obj.getClass();
        Field[] fs = cla.getDeclaredFields();
        for (Field f : fs) {
            StaticCacheField sa = f.getAnnotation(StaticCacheField.class);
            if (sa != null) {
                String s = sa.name();
                if (TextUtils.isEmpty(s)) {
                    s = f.getName();
                }
                f.setAccessible(true);
                Object ov = fieldValues.get(s);
                try {
                    f.set(obj, ov);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    public static boolean restoreAndClear(Object obj) {
        boolean suc = restore(obj);
        // The snapshot is removed whether or not restore found one.
        sCachedObjects.remove(obj.getClass().getName());
        return suc;
    }

    /**
     * 清空所有的缓存内容
     */
    public static void clearAll() {
        sCachedObjects.clear();
    }

    /**
     * 清除某个对象（或类）的缓存
     */
    public static boolean clear(Object obj) {
        String className;
        // Accepts either a Class or an instance, so a snapshot can be dropped without having an
        // object.
        if(obj instanceof Class) {
            className = ((Class)obj).getName();
        }else {
            className = obj.getClass().getName();
        }
        return sCachedObjects.remove(className) != null;
    }
}
