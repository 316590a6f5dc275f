package com.taobao.kepler.staticache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field for the static cache; kept at runtime so it can be found by reflection.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface StaticCacheField {

  /**
   * Optional name for the field; empty when not given.
   */
  String name() default "";

}
