// Stand-in for the UC web core's reflection helper (com.uc.webview.export.internal.utility.ReflectionUtil):
// a static call when the target is a Class, an instance call otherwise.
package com.uc.webview.export.internal.utility;

import java.lang.reflect.Method;

public class ReflectionUtil {
    public static Object invoke(Object target, String name, Class[] parameterTypes, Object[] args) throws Exception {
        boolean isStatic = target instanceof Class;
        Class<?> clazz = isStatic ? (Class<?>) target : target.getClass();
        Method method = clazz.getMethod(name, parameterTypes);
        method.setAccessible(true);
        return method.invoke(isStatic ? null : target, args);
    }
}
