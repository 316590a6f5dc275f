// Stand-in for the method-hooking engine's reflection helpers (com.taobao.android.dexposed.XposedHelpers):
// calls an object's method by name, matching the arguments' types.
package com.taobao.android.dexposed;

import java.lang.reflect.Method;

public class XposedHelpers {
    public static Object callMethod(Object obj, String methodName, Object... args) {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(methodName) && m.getParameterTypes().length == args.length) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(obj, args);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        throw new RuntimeException(new NoSuchMethodException(obj.getClass().getName() + "#" + methodName));
    }
}
