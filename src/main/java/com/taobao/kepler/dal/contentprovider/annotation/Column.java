/*
 * Runtime field annotation that MappingParser reads to map an entity field onto a named table
 * column.
 */
package com.taobao.kepler.dal.contentprovider.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    /**
     * Column name; MappingParser also uses it as the key in the column map.
     */
    String value() default "";

    boolean unique() default false;

    boolean primaryKey() default false;
}
