/*
 * Finds methods and fields by walking from a class up through its superclasses, and makes each
 * member it finds accessible. getField and setField go through the private findField, so they
 * reach a private field declared in any ancestor of the object's runtime class.
 */
package com.taobao.kepler.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers that search the class and its superclasses and answer null (or do nothing)
 * when the member is missing.
 */
public class ReflectUtils {

    /**
     * The first class up the chain that declares this name with exactly these parameter types
     * wins, so an override hides its ancestor's version; null when no class declares it.
     */
    public static Method getMethod(Class<?> clz, String name, Class<?>[] parameterTypes) {
        for (Class<?> c = clz; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    public static Field[] getDeclaredFields(Class<?> clz) {
        if (clz == null) {
            return null;
        }
        java.util.List<Field> fields = new java.util.ArrayList<>();
        // Stops before Object, so Object's fields never appear. The subclass's fields come first,
        // then each ancestor's in turn, and a name shadowed in a subclass appears twice.
        for (Class<?> c = clz; c != null && c != Object.class; c = c.getSuperclass()) {
            fields.addAll(java.util.Arrays.asList(c.getDeclaredFields()));
        }
        return fields.toArray(new Field[0]);
    }

    private static Field findField(Class<?> clz, String name) {
        for (Class<?> c = clz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    public static Object getField(Object target, String name) {
        // A null target gives null without a lookup, and so does a missing field, so a null result
        // does not tell absence from a field holding null.
        Field field = target == null ? null : findField(target.getClass(), name);
        try {
            return field == null ? null : field.get(target);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /**
     * Does nothing on a null target or a missing field; field.set can still throw
     * IllegalArgumentException for a value of the wrong type, and that is not caught.
     */
    public static void setField(Object target, String name, Object value) {
        Field field = target == null ? null : findField(target.getClass(), name);
        try {
            if (field != null) {
                field.set(target, value);
            }
        } catch (IllegalAccessException ignored) {
        }
    }
}
