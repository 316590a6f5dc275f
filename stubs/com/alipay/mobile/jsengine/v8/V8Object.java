// Stand-in for the JS engine's object handle (com.alipay.mobile.jsengine.v8.V8Object); the engine is not in
// this build, so a handle only knows whether it was released.
package com.alipay.mobile.jsengine.v8;

public class V8Object implements Releasable {
    private boolean released;

    @Override
    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
