// Stand-in for the mini-app container's bridge parameter annotation (com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam).
package com.alibaba.ariver.engine.api.bridge.extension.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BindingParam {
    String[] value() default {};

    String[] name() default {};

    boolean booleanDefault() default false;

    int intDefault() default 0;

    String stringDefault() default "";
}
