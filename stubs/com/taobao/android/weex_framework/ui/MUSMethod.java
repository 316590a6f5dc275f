// Stand-in for the widget (Weex 2) engine's JS method marker (com.taobao.android.weex_framework.ui.MUSMethod).
package com.taobao.android.weex_framework.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MUSMethod {
    boolean uiThread() default true;
}
