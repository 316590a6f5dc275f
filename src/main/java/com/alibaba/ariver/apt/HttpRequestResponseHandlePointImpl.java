/*
 * Relays HTTP response notifications, given as url, method and a JSON response, to an
 * InvocationHandler with the held ExtOpt28 object and its matching reflected method. Nothing is
 * returned, and failures are only reported.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.api.point.network.HttpRequestResponseHandlePoint;

class HttpRequestResponseHandlePointImpl implements HttpRequestResponseHandlePoint{
    final ExtOpt28 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public HttpRequestResponseHandlePointImpl(com.alibaba.ariver.apt.ExtOpt28 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    public void onFinalized() {
    
    }
    public void onHandleResponse(java.lang.String url,java.lang.String method,com.alibaba.fastjson.JSONObject response) {
    
    try {
        // The handler's return value is discarded because onHandleResponse is void. A Throwable is
        // reported, and the method then returns normally.
        invocationHandler.invoke(this$, this$.getClass().getMethod("onHandleResponse", java.lang.Class.forName("java.lang.String"), java.lang.Class.forName("java.lang.String"), java.lang.Class.forName("com.alibaba.fastjson.JSONObject")),new java.lang.Object[]{url,method,response});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    
    }
    public void onInitialized() {
    
    }
}
