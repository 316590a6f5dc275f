/*
 * Any annotated plugin method runs on the main thread unless runOnUIThread is set to false.
 */
package com.taobao.kepler.kap.bridge;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface QAPPluginAnno {

    boolean runOnUIThread() default  true;
}
