// Stand-in for the themis (mini-app kernel) annotation naming an adapter's default implementation class.
package com.taobao.themis.kernel.basic;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DefaultAdapterImpl {
    String value();
}
