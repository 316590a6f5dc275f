// Stand-in for the JS engine's releasable handle (com.alipay.mobile.jsengine.v8.Releasable).
package com.alipay.mobile.jsengine.v8;

public interface Releasable {
    void release();
}
