/*
 * Wraps an intercepted join point in an Invocation and passes it to the AopManager bridge's
 * callBeforeBridge hook.
 */
package com.alibaba.wireless.security.aopsdk.annotation;

import aspect.JoinPoint;

import com.alibaba.wireless.security.aopsdk.AopManager;
import com.alibaba.wireless.security.aopsdk.Invocation;

public class AnnotationBridge {
    public static void annotationBridge(
            final JoinPoint jp
    ) {
        Invocation invocation = new Invocation(jp);
        AopManager.getInstance().getBridge().callBeforeBridge(invocation);
    }

}
