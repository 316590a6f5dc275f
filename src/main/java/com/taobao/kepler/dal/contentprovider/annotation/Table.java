/*
 * Runtime class annotation naming the table an entity maps to; being inherited, getAnnotation also
 * finds it on subclasses.
 */
package com.taobao.kepler.dal.contentprovider.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {

    /**
     * MappingParser rejects an empty name with IllegalArgumentException.
     */
    String value() default "";

}
