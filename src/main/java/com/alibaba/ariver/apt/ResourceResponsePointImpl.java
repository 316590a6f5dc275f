/*
 * Hands each onResourceResponse notification, carrying one ResourceResponseInfo, to an
 * InvocationHandler with the held ExtOpt20 object and its reflected method. No value flows back.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.api.extensions.ResourceResponsePoint;

class ResourceResponsePointImpl implements ResourceResponsePoint{
    final ExtOpt20 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public ResourceResponsePointImpl(com.alibaba.ariver.apt.ExtOpt20 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    public void onFinalized() {
    
    }
    public void onInitialized() {
    
    }
    public void onResourceResponse(com.alibaba.ariver.engine.api.extensions.ResourceResponseInfo responseInfo) {
    
    try {
        // The handler's return value is discarded. A failure anywhere on the reflective path is
        // reported and stops here.
        invocationHandler.invoke(this$, this$.getClass().getMethod("onResourceResponse", java.lang.Class.forName("com.alibaba.ariver.engine.api.extensions.ResourceResponseInfo")),new java.lang.Object[]{responseInfo});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    
    }
}
