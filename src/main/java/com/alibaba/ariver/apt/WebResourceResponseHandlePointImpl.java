/*
 * Forwards web resource response details to an InvocationHandler along with the held ExtOpt29
 * object and the matching reflected method. The details are url, success and cache flags, raw
 * bytes, MIME type and extra JSON. Nothing is returned, and failures are reported.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.api.point.network.WebResourceResponseHandlePoint;

class WebResourceResponseHandlePointImpl implements WebResourceResponseHandlePoint{
    final ExtOpt29 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public WebResourceResponseHandlePointImpl(com.alibaba.ariver.apt.ExtOpt29 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    public void onFinalized() {
    
    }
    public void onHandleResponse(java.lang.String url,boolean isSuccess,boolean fromCache,byte[] data,java.lang.String mimeType,com.alibaba.fastjson.JSONObject extra) {
    
    try {
        // Primitive parameters need primitive class tokens. The booleans match through
        // Boolean.TYPE and byte[] through the array descriptor "[B", while isSuccess and fromCache
        // are autoboxed into the Object array, so true travels as Boolean.TRUE.
        invocationHandler.invoke(this$, this$.getClass().getMethod("onHandleResponse", java.lang.Class.forName("java.lang.String"), Boolean.TYPE, Boolean.TYPE, java.lang.Class.forName("[B"), java.lang.Class.forName("java.lang.String"), java.lang.Class.forName("com.alibaba.fastjson.JSONObject")),new java.lang.Object[]{url,isSuccess,fromCache,data,mimeType,extra});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    
    }
    public void onInitialized() {
    
    }
}
