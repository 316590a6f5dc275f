// Stand-in for the annotation org.chromium.base.annotations.CalledByNativeUnchecked (Chromium: marks methods called from native code).
package org.chromium.base.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface CalledByNativeUnchecked {
    String value() default "";
}
