// Stand-in for the annotation com.uc.webview.export.annotations.Interface (UC web core: marks the exported interface).
package com.uc.webview.export.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Interface {
    String value() default "";
}
