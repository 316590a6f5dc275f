// Stand-in for the mini-app container's bridge parameter annotation (com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext).
package com.alibaba.ariver.engine.api.bridge.extension.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BindingApiContext {
    boolean required() default false;
}
