// Stand-in for the mini-app container's extension-point lookup (com.alibaba.ariver.kernel.api.extension.ExtensionPoint).
// The container's extension registry is not shipped, so create() gives an implementation that does nothing
// and answers false, 0 or null.
package com.alibaba.ariver.kernel.api.extension;

import com.alibaba.ariver.kernel.api.node.Node;

import java.lang.reflect.Proxy;

public class ExtensionPoint<T extends Extension> {
    private final Class<T> clazz;
    private Node node;
    private Object defaultValue;

    private ExtensionPoint(Class<T> clazz) {
        this.clazz = clazz;
    }

    public static <T extends Extension> ExtensionPoint<T> as(Class<T> clazz) {
        return new ExtensionPoint<>(clazz);
    }

    public ExtensionPoint<T> node(Node node) {
        this.node = node;
        return this;
    }

    /** What a call on the created extension answers when its return type is not primitive and no extension is registered. */
    public ExtensionPoint<T> defaultValue(Object value) {
        this.defaultValue = value;
        return this;
    }

    /** A failure inside an extension call: logged, not rethrown. */
    public static void reportException(Throwable e) {
        android.util.Log.e("ExtensionPoint", "extension call failed", e);
    }

    @SuppressWarnings("unchecked")
    public T create() {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                if ("equals".equals(method.getName())) return proxy == args[0];
                if ("hashCode".equals(method.getName())) return System.identityHashCode(proxy);
                return "ExtensionPoint " + clazz.getName();
            }
            Class<?> type = method.getReturnType();
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            if (type == float.class) return 0f;
            if (type == double.class) return 0d;
            if (defaultValue != null && type.isInstance(defaultValue)) return defaultValue;
            return null;
        });
    }
}
