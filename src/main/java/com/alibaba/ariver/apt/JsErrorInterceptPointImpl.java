/*
 * Sends both JS error callbacks, one for the engine and one for the worker, to an
 * InvocationHandler. Each carries a source and a message and is paired with the held ExtOpt25
 * object and the same-named public method on it. Neither returns anything, and a failure during
 * forwarding is reported and then dropped.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.api.point.JsErrorInterceptPoint;

class JsErrorInterceptPointImpl implements JsErrorInterceptPoint{
    final ExtOpt25 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public JsErrorInterceptPointImpl(com.alibaba.ariver.apt.ExtOpt25 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    public void onFinalized() {
    
    }
    public void onInitialized() {
    
    }
    public void onJsEngineErrorIntercept(java.lang.String source,java.lang.String message) {
    
    try {
        // Both methods take (String, String), so the method name alone decides which of the two
        // the handler receives.
        invocationHandler.invoke(this$, this$.getClass().getMethod("onJsEngineErrorIntercept", java.lang.Class.forName("java.lang.String"), java.lang.Class.forName("java.lang.String")),new java.lang.Object[]{source,message});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    
    }
    public void onWorkerErrorIntercept(java.lang.String source,java.lang.String message) {
    
    try {
        // The handler's result is ignored. If forwarding throws, the report is the only trace of
        // it.
        invocationHandler.invoke(this$, this$.getClass().getMethod("onWorkerErrorIntercept", java.lang.Class.forName("java.lang.String"), java.lang.Class.forName("java.lang.String")),new java.lang.Object[]{source,message});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    
    }
}
