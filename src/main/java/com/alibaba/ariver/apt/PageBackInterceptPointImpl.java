/*
 * Asks an InvocationHandler whether a back event is intercepted, passing the GoBackCallback along
 * with the held ExtOpt32 object and its same-named public method.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.api.point.PageBackInterceptPoint;

class PageBackInterceptPointImpl implements PageBackInterceptPoint{
    final ExtOpt32 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public PageBackInterceptPointImpl(com.alibaba.ariver.apt.ExtOpt32 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    public void onFinalized() {
    
    }
    public void onInitialized() {
    
    }
    public boolean interceptBackEvent(com.alibaba.ariver.engine.api.bridge.model.GoBackCallback goBackCallback) {
    
    try {
        // goBackCallback is only forwarded. Calling it, or leaving it uncalled, is left to the
        // handler.
        return (java.lang.Boolean)invocationHandler.invoke(this$, this$.getClass().getMethod("interceptBackEvent", java.lang.Class.forName("com.alibaba.ariver.engine.api.bridge.model.GoBackCallback")),new java.lang.Object[]{goBackCallback});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    // The fallback is false after a reported failure, and this method does not touch
    // goBackCallback in that case.
    return false;
    }
}
