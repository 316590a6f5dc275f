/*
 * Decides ignoreAppPermission for an app id by forwarding the question to an InvocationHandler,
 * along with the held PermissionExtOpt4 object and its same-named public method.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.permission.api.extension.IgnorePermissionPoint;

class IgnorePermissionPointImpl implements IgnorePermissionPoint{
    final PermissionExtOpt4 this$;
    final java.lang.reflect.InvocationHandler invocationHandler;
    public IgnorePermissionPointImpl(com.alibaba.ariver.apt.PermissionExtOpt4 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    public void onFinalized() {
    
    }
    public void onInitialized() {
    
    }
    public boolean ignoreAppPermission(java.lang.String appId) {
    
    try {
        // A lookup failure, a throwing handler or a null result all end in the catch, so each of
        // these makes the answer false.
        return (java.lang.Boolean)invocationHandler.invoke(this$, this$.getClass().getMethod("ignoreAppPermission", java.lang.Class.forName("java.lang.String")),new java.lang.Object[]{appId});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    return false;
    }
}
