/*
 * Keeps snapshots of an object's fields annotated with StaticCacheField in one process-wide map
 * keyed by class name, so a later instance of the same class can get them back. save reads by
 * reflection each annotated field declared directly on the runtime class. restore writes the
 * stored values back into another instance under the same keys, and restoreAndClear and clear drop
 * the snapshot afterwards. Only one snapshot exists per class name, so a second save replaces the
 * first.
 */
package com.taobao.kepler.staticache;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class StaticCacheUtil {
  private static int initialCapacity = 16;
  /**
   * The outer key is getClass().getName(); the inner key is the annotation's name, or the field
   * name when that name is empty.
   */
  private static Map<String, Map<String, Object>> cacheByClass = new HashMap<>(initialCapacity);

  public static void save(Object instance){
    Field[] fields = instance.getClass().getDeclaredFields();
    Map<String,Object> values = new HashMap<>();
    for (Field field : fields) {
      StaticCacheField cacheField = field.getAnnotation(StaticCacheField.class);
      if(cacheField != null){
        String saveName = cacheField.name();
        if (TextUtils.isEmpty(saveName)) {
          saveName = field.getName();
        }
        field.setAccessible(true);
        try {
          values.put(saveName,field.get(instance));
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
      }
    }
    // A class with no annotated fields stores nothing, which leaves any earlier snapshot for that
    // class in place.
    if(!values.isEmpty()){
      cacheByClass.put(instance.getClass().getName(),values);
    }
  }
  public static boolean restore(Object instance){
    Map<String, Object> values = cacheByClass.get(instance.getClass().getName());
    boolean hasValue = values != null && !values.isEmpty();
    if(hasValue){
      Field[] fields = instance.getClass().getDeclaredFields();
      for (Field field : fields) {
        StaticCacheField cacheField = field.getAnnotation(StaticCacheField.class);
        if(cacheField != null){
          String saveName = cacheField.name();
          if (TextUtils.isEmpty(saveName)) {
            saveName = field.getName();
          }
          field.setAccessible(true);
          Object value = values.get(saveName);
          try {
            field.set(instance,value);
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          }
        }
      }
    }
    return hasValue;
  }
  public static boolean restoreAndClear(Object instance){
    boolean hasValue = restore(instance);
    cacheByClass.remove(instance.getClass().getName());
    return hasValue;
  }
  public static void clearAll(){
    cacheByClass.clear();
  }
  public static boolean clear(Object instance){
    // Accepts either a Class or an instance, so a snapshot can be dropped without having an object
    // of that type.
    String key = instance instanceof Class ? ((Class)instance).getName() : instance.getClass().getName();
    return cacheByClass.remove(key) != null;
  }
}
