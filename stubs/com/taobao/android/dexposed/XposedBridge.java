// Stand-in for the method-hooking engine (com.taobao.android.dexposed.XposedBridge): this runtime cannot
// rewrite methods, so a hook is checked (the method must exist) and kept, but never runs; the caller sees
// null, as when the engine is unavailable on a device.
package com.taobao.android.dexposed;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XposedBridge {
    private static final List<XC_MethodHook> hooks = new ArrayList<>();

    public static Object findAndHookMethod(Class<?> cls, String methodName, Object... parameterTypesAndCallback) {
        Object last = parameterTypesAndCallback[parameterTypesAndCallback.length - 1];
        Class<?>[] types = new Class<?>[parameterTypesAndCallback.length - 1];
        for (int i = 0; i < types.length; i++) {
            types[i] = (Class<?>) parameterTypesAndCallback[i];
        }
        try {
            Method m = cls.getDeclaredMethod(methodName, types);
            synchronized (hooks) {
                hooks.add((XC_MethodHook) last);
            }
            Log.d("XposedBridge", "hook not installed (no hooking engine): " + m);
        } catch (NoSuchMethodException e) {
            Log.w("XposedBridge", "no method " + cls.getName() + "." + methodName + Arrays.toString(types));
        }
        return null;
    }
}
