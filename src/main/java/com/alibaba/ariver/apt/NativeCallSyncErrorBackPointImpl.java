/*
 * Relays onSyncErrorBack, a native call context with a JSON result, to an InvocationHandler paired
 * with the held ExtOpt27 object and the matching reflected method. Failures are reported only.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.api.point.NativeCallSyncErrorBackPoint;

class NativeCallSyncErrorBackPointImpl implements NativeCallSyncErrorBackPoint{
    final ExtOpt27 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public NativeCallSyncErrorBackPointImpl(com.alibaba.ariver.apt.ExtOpt27 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    public void onFinalized() {
    
    }
    public void onInitialized() {
    
    }
    public void onSyncErrorBack(com.alibaba.ariver.engine.api.bridge.model.NativeCallContext nativeCallContext,com.alibaba.fastjson.JSONObject result) {
    
    try {
        // Parameter types are resolved by fully qualified name with Class.forName. Whether a class
        // is missing or the method is missing, the failure is caught, reported and goes no
        // further.
        invocationHandler.invoke(this$, this$.getClass().getMethod("onSyncErrorBack", java.lang.Class.forName("com.alibaba.ariver.engine.api.bridge.model.NativeCallContext"), java.lang.Class.forName("com.alibaba.fastjson.JSONObject")),new java.lang.Object[]{nativeCallContext,result});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    
    }
}
