/*
 * Forwards onInvoke for a native call context to an InvocationHandler with the held ExtOpt26
 * object and the method found by reflection. Failures are reported and not rethrown.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.api.point.NativeCallOnInvokePoint;

class NativeCallOnInvokePointImpl implements NativeCallOnInvokePoint{
    final ExtOpt26 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public NativeCallOnInvokePointImpl(com.alibaba.ariver.apt.ExtOpt26 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    public void onFinalized() {
    
    }
    public void onInitialized() {
    
    }
    public void onInvoke(com.alibaba.ariver.engine.api.bridge.model.NativeCallContext nativeCallContext) {
    
    try {
        // The Method is looked up afresh on each call from this$'s runtime class, so an overload
        // with other parameter types is not picked.
        invocationHandler.invoke(this$, this$.getClass().getMethod("onInvoke", java.lang.Class.forName("com.alibaba.ariver.engine.api.bridge.model.NativeCallContext")),new java.lang.Object[]{nativeCallContext});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    
    }
}
