/*
 * Answers needIntercept for an event name and its JSON data by passing the call to an
 * InvocationHandler. The held ExtOpt18 object and the method reflected from its class go along
 * with the arguments.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.api.security.EventSendInterceptorPoint;

class EventSendInterceptorPointImpl implements EventSendInterceptorPoint{
    final ExtOpt18 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public EventSendInterceptorPointImpl(com.alibaba.ariver.apt.ExtOpt18 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    public void onFinalized() {
    
    }
    public void onInitialized() {
    
    }
    public boolean needIntercept(java.lang.String eventName,com.alibaba.fastjson.JSONObject data) {
    
    try {
        // A null or non-Boolean handler result throws during the cast or the unboxing. After that
        // is reported, the method answers false, the same as a plain "no".
        return (java.lang.Boolean)invocationHandler.invoke(this$, this$.getClass().getMethod("needIntercept", java.lang.Class.forName("java.lang.String"), java.lang.Class.forName("com.alibaba.fastjson.JSONObject")),new java.lang.Object[]{eventName,data});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    return false;
    }
}
