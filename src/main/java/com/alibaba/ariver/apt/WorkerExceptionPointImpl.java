/*
 * Passes onCreateWorkerException messages to an InvocationHandler together with the held ExtOpt31
 * object and the reflected method. The method returns nothing.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.api.point.WorkerExceptionPoint;

class WorkerExceptionPointImpl implements WorkerExceptionPoint{
    final ExtOpt31 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public WorkerExceptionPointImpl(com.alibaba.ariver.apt.ExtOpt31 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    public void onCreateWorkerException(java.lang.String errorMessage) {
    
    try {
        // A Throwable raised while forwarding the error message is itself passed to
        // reportException and is not rethrown.
        invocationHandler.invoke(this$, this$.getClass().getMethod("onCreateWorkerException", java.lang.Class.forName("java.lang.String")),new java.lang.Object[]{errorMessage});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    
    }
    public void onFinalized() {
    
    }
    public void onInitialized() {
    
    }
}
