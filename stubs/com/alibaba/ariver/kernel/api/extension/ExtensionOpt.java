// Stand-in for the mini-app container's extension call helper (com.alibaba.ariver.kernel.api.extension.ExtensionOpt):
// an optimizer calls an extension method on a target; this one calls it by reflection.
package com.alibaba.ariver.kernel.api.extension;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ExtensionOpt {
    public interface MethodInvokeOptimizer {
        Object invoke(Object target, Method method, Object[] args) throws Throwable;
    }

    private static final MethodInvokeOptimizer REFLECTION = new MethodInvokeOptimizer() {
        @Override
        public Object invoke(Object target, Method method, Object[] args) throws Throwable {
            // Extensions may be classes of narrower access than their public methods.
            method.setAccessible(true);
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
    };

    /** The optimizer for calls on extensions of the given type; null when reflection is not allowed. */
    public static MethodInvokeOptimizer getMethodInvokeOptimizer(Class<? extends Extension> extension, boolean allowReflection) {
        return allowReflection ? REFLECTION : null;
    }
}
