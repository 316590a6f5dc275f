/*
 * Forwards injectStartParam with the start-parameter Bundle to an InvocationHandler, alongside the
 * held ExtOpt21 object and the matching public method.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.api.extensions.WorkerStartParamInjectPoint;

class WorkerStartParamInjectPointImpl implements WorkerStartParamInjectPoint{
    final ExtOpt21 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public WorkerStartParamInjectPointImpl(com.alibaba.ariver.apt.ExtOpt21 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    public void onFinalized() {
    
    }
    public void onInitialized() {
    
    }
    public void injectStartParam(android.os.Bundle startParams) {
    
    try {
        // The same Bundle instance goes into the argument array, so any entries the handler writes
        // end up in the caller's startParams.
        invocationHandler.invoke(this$, this$.getClass().getMethod("injectStartParam", java.lang.Class.forName("android.os.Bundle")),new java.lang.Object[]{startParams});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    
    }
}
