// Stand-in for the annotation com.uc.webview.base.annotations.Reflection (UC web core: marks members reached by reflection).
package com.uc.webview.base.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Reflection {
    String value() default "";
}
