// Stand-in for the mini-app kit's "after the appx job" mark (com.alibaba.triver.kit.api.preload.annotation.RunningAfterAppxJob).
package com.alibaba.triver.kit.api.preload.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RunningAfterAppxJob {
    boolean value();
}
