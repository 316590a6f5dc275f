// Stand-in for the mini-app container's proxy registry (com.alibaba.ariver.kernel.common.RVProxy):
// implementations are kept by interface; an interface with @DefaultImpl gets that class, any other
// unregistered interface a do-nothing implementation (unless the caller asks for null).
package com.alibaba.ariver.kernel.common;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RVProxy {
    public interface LazyGetter<T> {
        T get();
    }

    private static final Map<Class<?>, Object> IMPLS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, LazyGetter<?>> LAZY = new ConcurrentHashMap<>();

    public static <T> T get(Class<T> clazz) {
        return get(clazz, false);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> clazz, boolean nullable) {
        Object impl = IMPLS.get(clazz);
        if (impl == null) {
            LazyGetter<?> getter = LAZY.remove(clazz);
            if (getter != null) {
                impl = getter.get();
            } else {
                impl = createDefault(clazz);
            }
            if (impl != null) {
                IMPLS.put(clazz, impl);
            }
        }
        if (impl == null && !nullable && clazz.isInterface()) {
            return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, EMPTY);
        }
        return (T) impl;
    }

    @SuppressWarnings("unchecked")
    public static <T> T set(Class<T> clazz, T impl) {
        LAZY.remove(clazz);
        return impl == null ? (T) IMPLS.remove(clazz) : (T) IMPLS.put(clazz, impl);
    }

    public static <T> void setLazy(Class<T> clazz, LazyGetter<T> getter) {
        IMPLS.remove(clazz);
        LAZY.put(clazz, getter);
    }

    private static Object createDefault(Class<?> clazz) {
        DefaultImpl defaultImpl = clazz.getAnnotation(DefaultImpl.class);
        if (defaultImpl == null) {
            return null;
        }
        try {
            return Class.forName(defaultImpl.value()).getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    private static final InvocationHandler EMPTY = new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return "RVProxy empty " + proxy.getClass().getInterfaces()[0].getName();
                }
            }
            Class<?> type = method.getReturnType();
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            if (type == float.class) return 0f;
            if (type == double.class) return 0d;
            if (type == short.class) return (short) 0;
            if (type == byte.class) return (byte) 0;
            if (type == char.class) return (char) 0;
            return null;
        }
    };
}
