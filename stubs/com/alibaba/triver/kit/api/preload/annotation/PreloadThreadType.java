// Stand-in for the mini-app kit's preload thread mark (com.alibaba.triver.kit.api.preload.annotation.PreloadThreadType).
package com.alibaba.triver.kit.api.preload.annotation;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PreloadThreadType {
    ExecutorType value();
}
