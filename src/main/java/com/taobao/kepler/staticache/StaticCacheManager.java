/*
 * Copies fields marked with StaticCacheField out of an object into a static map keyed by its class
 * name, and writes them back into a later object of the same class. Only fields declared directly
 * on that class are read. Each is keyed by the annotation's name, or by the field's own name when
 * that is empty. Entries stay until restoreAndClear, clear or clearAll removes them.
 */
package com.taobao.kepler.staticache;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class StaticCacheManager {
  private static int initialCapacity = 16;
  /**
   * There is one entry per class name, so saving a second instance of a class replaces the first
   * one's values.
   */
  private static Map<String, Map<String, Object>> cache = new HashMap<>(initialCapacity);

  public static void save(Object obj) {
    Field[] fields = obj.getClass().getDeclaredFields();
    Map<String, Object> objMap = new HashMap<>();
    for (Field field : fields) {
      StaticCacheField staticCacheField = field.getAnnotation(StaticCacheField.class);
      if (staticCacheField != null) {
        String name = staticCacheField.name();
        if (TextUtils.isEmpty(name)) {
          name = field.getName();
        }
        field.setAccessible(true);
        try {
          objMap.put(name, field.get(obj));
        } catch (IllegalAccessException e) {
          // A field that cannot be read is printed and left out of the map; the other fields are
          // still saved.
          e.printStackTrace();
        }
      }
    }
    // A class with no annotated fields adds no entry, so restore on it returns false.
    if (!objMap.isEmpty()) {
      cache.put(obj.getClass().getName(), objMap);
    }
  }

  public static boolean restore(Object obj) {
    Map<String, Object> objMap = cache.get(obj.getClass().getName());
    if (objMap == null || objMap.isEmpty()) {
      return false;
    }

    Field[] fields = obj.getClass().getDeclaredFields();
    for (Field field : fields) {
      StaticCacheField staticCacheField = field.getAnnotation(StaticCacheField.class);
      if (staticCacheField != null) {
        String name = staticCacheField.name();
        if (TextUtils.isEmpty(name)) {
          name = field.getName();
        }
        field.setAccessible(true);
        // A key missing from the saved map yields null here, and that null is written into the
        // field.
        Object value = objMap.get(name);
        try {
          field.set(obj, value);
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
      }
    }
    return true;
  }

  public static boolean restoreAndClear(Object obj) {
    boolean result = restore(obj);
    // The entry is removed even when restore returned false.
    cache.remove(obj.getClass().getName());
    return result;
  }

  /**
   * 在估计对象不会被重建时，可以提前清除缓存
   */
  public static void clearAll() {
    cache.clear();
  }

  public static boolean clear(Object obj) {
    // Accepts either a Class or an instance. For example, clear(Foo.class) and clear(new Foo())
    // remove the same entry.
    String key = obj instanceof Class ? ((Class) obj).getName() : obj.getClass().getName();
    return cache.remove(key) != null;
  }
}
