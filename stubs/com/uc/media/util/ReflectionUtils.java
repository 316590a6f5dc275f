// Stand-in for the UC media SDK's reflection helper (com.uc.media.util.ReflectionUtils): method and
// field lookup (made accessible) and calls through java.lang.reflect.
package com.uc.media.util;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class ReflectionUtils {
    private static final String TAG = "ucmedia";

    private ReflectionUtils() {
    }

    /** Public methods first, then the declared ones of the class and its superclasses. */
    public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        try {
            return cls.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
                try {
                    Method method = c.getDeclaredMethod(name, parameterTypes);
                    method.setAccessible(true);
                    return method;
                } catch (NoSuchMethodException ignored) {
                }
            }
            throw e;
        }
    }

    /** Null when the class has no such field. */
    public static Field getField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        Log.e(TAG, "field not found: " + name);
        return null;
    }

    /**
     * Calls method on target (null for a static method). A failed call is logged and gives null,
     * or the zero value when returnType is primitive.
     */
    @SuppressWarnings("unchecked")
    public static <T> T invoke(Class<T> returnType, Object target, Method method, Object[] args) {
        try {
            return (T) method.invoke(target, args);
        } catch (Exception e) {
            Log.e(TAG, "invoke " + method + " failed: " + e);
            return (T) zeroOf(returnType);
        }
    }

    /**
     * Calls the static method of cls whose parameters take args; the class must have exactly one
     * such method.
     */
    public static <T> T invokeStatic(Class<T> returnType, Class<?> cls, Object[] args) {
        Method found = null;
        for (Method method : cls.getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && accepts(method.getParameterTypes(), args)
                    && (returnType == null || wrap(returnType) == wrap(method.getReturnType()))) {
                if (found != null) {
                    Log.e(TAG, "invokeStatic: more than one match in " + cls.getName());
                    return (T) zeroOf(returnType);
                }
                found = method;
            }
        }
        if (found == null) {
            Log.e(TAG, "invokeStatic: no match in " + cls.getName());
            return (T) zeroOf(returnType);
        }
        found.setAccessible(true);
        return invoke(returnType, null, found, args);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null ? types[i].isPrimitive() : !wrap(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    private static Object zeroOf(Class<?> type) {
        if (type == null || !type.isPrimitive() || type == void.class) return null;
        if (type == boolean.class) return Boolean.FALSE;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == char.class) return (char) 0;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        return 0;
    }
}
