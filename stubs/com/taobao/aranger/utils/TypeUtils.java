// Stand-in for the IPC framework's reflection helpers (com.taobao.aranger.utils.TypeUtils): method ids
// (name plus parameter type names) and constructor look-up (an absent one is an IPCException).
package com.taobao.aranger.utils;

import com.taobao.aranger.core.entity.ParameterWrapper;
import com.taobao.aranger.exception.IPCException;

import java.lang.reflect.Constructor;

public class TypeUtils {
    public static String getMethodId(String name, ParameterWrapper[] wrappers) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < wrappers.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(wrappers[i].getTypeName());
        }
        return sb.append(')').toString();
    }

    public static Constructor<?> getConstructor(Class<?> type, Class<?>[] parameterTypes) throws IPCException {
        try {
            Constructor<?> c = type.getDeclaredConstructor(parameterTypes);
            c.setAccessible(true);
            return c;
        } catch (NoSuchMethodException e) {
            throw new IPCException(13, e);
        }
    }
}
