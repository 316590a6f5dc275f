// Stand-in for the IPC framework's class resolver (com.taobao.aranger.utils.TypeCenter): classes by name
// (primitives included), cached; an unknown name is an IPCException.
package com.taobao.aranger.utils;

import com.taobao.aranger.core.entity.ParameterWrapper;
import com.taobao.aranger.core.entity.ServiceWrapper;
import com.taobao.aranger.exception.IPCException;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves a class name and caches each result. The eight primitive names are mapped by hand
 * because Class.forName does not accept them. A name that cannot be loaded becomes IPCException
 * code 2.
 */
public class TypeCenter {
    private static final TypeCenter INSTANCE = new TypeCenter();
    private final ConcurrentHashMap<String, Class<?>> classes = new ConcurrentHashMap<>();

    public static TypeCenter getInstance() {
        return INSTANCE;
    }

    public Class<?> getClassType(ServiceWrapper wrapper) throws IPCException {
        return getClassType(wrapper.getServiceName());
    }

    public Class<?> getClassType(String name) throws IPCException {
        Class<?> c = classes.get(name);
        if (c != null) {
            return c;
        }
        switch (name) {
            case "int": c = int.class; break;
            case "long": c = long.class; break;
            case "boolean": c = boolean.class; break;
            case "float": c = float.class; break;
            case "double": c = double.class; break;
            case "byte": c = byte.class; break;
            case "char": c = char.class; break;
            case "short": c = short.class; break;
            default:
                try {
                    c = Class.forName(name);
                } catch (ClassNotFoundException e) {
                    throw new IPCException(2, "class not found: " + name);
                }
        }
        classes.put(name, c);
        return c;
    }

    public Class<?>[] getClassTypes(ParameterWrapper[] wrappers) throws IPCException {
        Class<?>[] types = new Class<?>[wrappers.length];
        for (int i = 0; i < wrappers.length; i++) {
            types[i] = getClassType(wrappers[i].getTypeName());
        }
        return types;
    }
}
