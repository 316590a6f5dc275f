/*
 * Routes createWorker through an InvocationHandler. The matching public method on the held
 * ExtOpt23 object is found by name and parameter types, and the handler's answer is cast to
 * Worker.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.api.extensions.CreateWorkerPoint;

class CreateWorkerPointImpl implements CreateWorkerPoint{
    final ExtOpt23 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public CreateWorkerPointImpl(com.alibaba.ariver.apt.ExtOpt23 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }

    /**
     * 创建Worker
     */
    public com.alibaba.ariver.engine.api.Worker createWorker(android.content.Context context,com.alibaba.ariver.kernel.api.node.Node node,java.lang.String appId,java.lang.String workerUrl) {
    
    try {
        // The lookup key is Context, Node, String, String in that order. The two String parameters
        // resolve to the same class, so only their position keeps them apart.
        return (com.alibaba.ariver.engine.api.Worker)invocationHandler.invoke(this$, this$.getClass().getMethod("createWorker", java.lang.Class.forName("android.content.Context"), java.lang.Class.forName("com.alibaba.ariver.kernel.api.node.Node"), java.lang.Class.forName("java.lang.String"), java.lang.Class.forName("java.lang.String")),new java.lang.Object[]{context,node,appId,workerUrl});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    // null means the class lookup, the handler or the cast to Worker threw, and that throwable has
    // already been reported.
    return null;
    }
    public void onFinalized() {
    
    }
    public void onInitialized() {
    
    }
}
