/*
 * Passes each onCallDispatch notification, which carries a native call context, to an
 * InvocationHandler together with the held ExtOpt30 object and the reflected method. No result
 * comes back.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.api.point.NativeCallDispatchPoint;

class NativeCallDispatchPointImpl implements NativeCallDispatchPoint{
    final ExtOpt30 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public NativeCallDispatchPointImpl(com.alibaba.ariver.apt.ExtOpt30 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    public void onCallDispatch(com.alibaba.ariver.engine.api.bridge.model.NativeCallContext nativeCallContext) {
    
    try {
        // Any Throwable, including NoSuchMethodException when this$'s class lacks a public
        // onCallDispatch(NativeCallContext), is reported rather than rethrown.
        invocationHandler.invoke(this$, this$.getClass().getMethod("onCallDispatch", java.lang.Class.forName("com.alibaba.ariver.engine.api.bridge.model.NativeCallContext")),new java.lang.Object[]{nativeCallContext});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    
    }
    /**
     * Not forwarded: the lifecycle hooks do nothing.
     */
    public void onFinalized() {
    
    }
    public void onInitialized() {
    
    }
}
