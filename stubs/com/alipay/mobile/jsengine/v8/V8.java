// Stand-in for the JS engine's runtime (com.alipay.mobile.jsengine.v8.V8): Java methods registered by name
// and called by name (the JS engine itself is not in this build).
package com.alipay.mobile.jsengine.v8;

import java.util.HashMap;
import java.util.Map;

public class V8 extends V8Object {
    private final Map<String, JavaVoidCallback> methods = new HashMap<>();

    public void registerJavaMethod(JavaVoidCallback callback, String name) {
        methods.put(name, callback);
    }

    public void executeVoidFunction(String name, V8Array args) {
        JavaVoidCallback callback = methods.get(name);
        if (callback != null) {
            callback.invoke(this, args != null ? args : new V8Array());
        }
    }
}
