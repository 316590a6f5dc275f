// Stand-in for the annotation com.uc.media.annotation.KeepForSdk (UC media: marks members kept for the SDK).
package com.uc.media.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface KeepForSdk {
    String value() default "";
}
