/*
 * Lets an InvocationHandler decide handleNotFound for a native call. It passes on the call context
 * and the response helper, with the held ExtOpt17 object and the matching reflected method. The
 * handler's Boolean becomes the answer.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.api.bridge.NativeCallNotFoundPoint;

class NativeCallNotFoundPointImpl implements NativeCallNotFoundPoint{
    final ExtOpt17 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public NativeCallNotFoundPointImpl(com.alibaba.ariver.apt.ExtOpt17 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    public void onFinalized() {
    
    }
    public void onInitialized() {
    
    }
    public boolean handleNotFound(com.alibaba.ariver.engine.api.bridge.model.NativeCallContext nativeCallContext,com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper responseHelper) {
    
    try {
        // The response helper is forwarded as-is, and any use of it happens inside the handler.
        return (java.lang.Boolean)invocationHandler.invoke(this$, this$.getClass().getMethod("handleNotFound", java.lang.Class.forName("com.alibaba.ariver.engine.api.bridge.model.NativeCallContext"), java.lang.Class.forName("com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper")),new java.lang.Object[]{nativeCallContext,responseHelper});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    // false is returned only after a Throwable has been reported, for example a null handler
    // result failing to unbox.
    return false;
    }
}
