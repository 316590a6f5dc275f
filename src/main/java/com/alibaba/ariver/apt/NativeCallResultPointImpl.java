/*
 * Relays onSendBack, made up of a native call context and its JSON result, to an InvocationHandler
 * along with the held ExtOpt24 object and the same-named public method. Nothing is returned.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.api.point.NativeCallResultPoint;

class NativeCallResultPointImpl implements NativeCallResultPoint{
    final ExtOpt24 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public NativeCallResultPointImpl(com.alibaba.ariver.apt.ExtOpt24 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    public void onFinalized() {
    
    }
    public void onInitialized() {
    
    }
    public void onSendBack(com.alibaba.ariver.engine.api.bridge.model.NativeCallContext nativeCallContext,com.alibaba.fastjson.JSONObject result) {
    
    try {
        // The result object goes into the argument array unchanged, and any change to it is up to
        // the handler. A Throwable here is reported and then dropped.
        invocationHandler.invoke(this$, this$.getClass().getMethod("onSendBack", java.lang.Class.forName("com.alibaba.ariver.engine.api.bridge.model.NativeCallContext"), java.lang.Class.forName("com.alibaba.fastjson.JSONObject")),new java.lang.Object[]{nativeCallContext,result});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    
    }
}
