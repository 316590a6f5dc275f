// Stand-in for the mini-app container's default-implementation annotation (com.alibaba.ariver.kernel.api.annotation.DefaultImpl);
// RVProxy reads it.
package com.alibaba.ariver.kernel.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DefaultImpl {
    String value();
}
