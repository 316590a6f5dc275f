// Stand-in for the JS engine's function handle (com.alipay.mobile.jsengine.v8.V8Function): calls the Java
// callback it was made from (the JS engine itself is not in this build); a released function does nothing.
package com.alipay.mobile.jsengine.v8;

public class V8Function extends V8Object {
    private final JavaVoidCallback body;

    public V8Function(JavaVoidCallback body) {
        this.body = body;
    }

    public Object call(V8Object receiver, V8Array args) {
        if (!isReleased() && body != null) {
            body.invoke(receiver, args != null ? args : new V8Array());
        }
        return null;
    }
}
