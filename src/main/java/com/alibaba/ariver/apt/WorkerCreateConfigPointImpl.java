/*
 * Asks an InvocationHandler whether a worker should be created asynchronously for a node, app id
 * and worker url. The held ExtOpt22 object and its same-named public method are passed along.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.api.extensions.WorkerCreateConfigPoint;

class WorkerCreateConfigPointImpl implements WorkerCreateConfigPoint{
    final ExtOpt22 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public WorkerCreateConfigPointImpl(com.alibaba.ariver.apt.ExtOpt22 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    public void onFinalized() {
    
    }
    public void onInitialized() {
    
    }
    public boolean isAsyncCreateWorker(com.alibaba.ariver.kernel.api.node.Node node,java.lang.String appId,java.lang.String workerUrl) {
    
    try {
        // The parameter order Node, String, String must match exactly. The handler's Boolean is
        // unboxed, so a null answer throws and is caught below.
        return (java.lang.Boolean)invocationHandler.invoke(this$, this$.getClass().getMethod("isAsyncCreateWorker", java.lang.Class.forName("com.alibaba.ariver.kernel.api.node.Node"), java.lang.Class.forName("java.lang.String"), java.lang.Class.forName("java.lang.String")),new java.lang.Object[]{node,appId,workerUrl});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    // After a reported failure the answer is false.
    return false;
    }
}
