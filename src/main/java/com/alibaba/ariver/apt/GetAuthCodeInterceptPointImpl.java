/*
 * Forwards interceptGetAuthCode to an InvocationHandler. The page, API context, JSON params and
 * bridge callback are passed on unchanged, together with the held PermissionExtOpt3 object and the
 * reflected method of the same signature. The handler's boolean answer is returned, and false is
 * returned if forwarding fails.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.permission.extension.auth.GetAuthCodeInterceptPoint;

class GetAuthCodeInterceptPointImpl implements GetAuthCodeInterceptPoint{
    final PermissionExtOpt3 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public GetAuthCodeInterceptPointImpl(com.alibaba.ariver.apt.PermissionExtOpt3 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    public void onFinalized() {
    
    }
    public void onInitialized() {
    
    }
    public boolean interceptGetAuthCode(com.alibaba.ariver.app.api.Page page,com.alibaba.ariver.engine.api.bridge.model.ApiContext apiContext,com.alibaba.fastjson.JSONObject params,com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback bridgeCallback) {
    
    try {
        // bridgeCallback is handed on as an ordinary argument, and nothing in this method invokes
        // it. Any reply through it is up to the handler.
        return (java.lang.Boolean)invocationHandler.invoke(this$, this$.getClass().getMethod("interceptGetAuthCode", java.lang.Class.forName("com.alibaba.ariver.app.api.Page"), java.lang.Class.forName("com.alibaba.ariver.engine.api.bridge.model.ApiContext"), java.lang.Class.forName("com.alibaba.fastjson.JSONObject"), java.lang.Class.forName("com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback")),new java.lang.Object[]{page,apiContext,params,bridgeCallback});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    // Reached after a reported failure, in which case bridgeCallback has not been used here.
    return false;
    }
}
