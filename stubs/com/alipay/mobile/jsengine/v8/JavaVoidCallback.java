// Stand-in for the JS engine's Java-method callback (com.alipay.mobile.jsengine.v8.JavaVoidCallback).
package com.alipay.mobile.jsengine.v8;

public interface JavaVoidCallback {
    void invoke(V8Object receiver, V8Array args);
}
