// Stands in for ARouter's @Autowired annotation (arouter-annotation): a field filled from the route's extras.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Autowired {
    /** Extra key; empty means the field's name. */
    String name() default "";
}
