/*
 * Hands getSubDownloader calls for an AppModel to an InvocationHandler, paired with the same-named
 * public method of the held ResourceExtOpt4 object. The handler's answer is cast to the b type,
 * and a failure at any step is reported and yields null.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.resource.subpackage.DownloadQueryPoint;

class DownloadQueryPointImpl implements DownloadQueryPoint{
    final ResourceExtOpt4 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public DownloadQueryPointImpl(com.alibaba.ariver.apt.ResourceExtOpt4 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    public void onFinalized() {
    
    }
    public void onInitialized() {
    
    }
    public com.alibaba.ariver.resource.subpackage.b getSubDownloader(com.alibaba.ariver.resource.api.models.AppModel appModel) {
    
    try {
        // A handler answer of some other type fails this cast with ClassCastException, which the
        // catch reports like any other failure.
        return (com.alibaba.ariver.resource.subpackage.b)invocationHandler.invoke(this$, this$.getClass().getMethod("getSubDownloader", java.lang.Class.forName("com.alibaba.ariver.resource.api.models.AppModel")),new java.lang.Object[]{appModel});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    return null;
    }
}
