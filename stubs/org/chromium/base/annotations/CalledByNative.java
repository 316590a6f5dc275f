// Stand-in for the annotation org.chromium.base.annotations.CalledByNative (Chromium: marks methods called from native code).
package org.chromium.base.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface CalledByNative {
    String value() default "";
}
