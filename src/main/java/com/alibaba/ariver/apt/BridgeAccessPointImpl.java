/*
 * Forwards each BridgeAccessPoint permission query to an InvocationHandler by reflection. The
 * public method with the same name and parameter types is looked up on the held ExtOpt19 object's
 * runtime class. That Method, the object and the arguments are then handed to the handler, and its
 * Object result is cast back to the declared return type. A Throwable from the lookup, the handler
 * or the cast is passed to ExtensionPoint.reportException, and the method falls back to null or
 * false. The two lifecycle callbacks are empty and are not forwarded.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.api.security.BridgeAccessPoint;

class BridgeAccessPointImpl implements BridgeAccessPoint{
    /**
     * Serves twice on every call: its runtime class supplies the Method through getMethod, and it
     * goes to the handler as the first argument of invoke.
     */
    final ExtOpt19 this$;
    /**
     * Every forwarded call ends here, and its return value becomes the method's result after a
     * cast.
     */
    final java.lang.reflect.InvocationHandler invocationHandler;
    public BridgeAccessPointImpl(com.alibaba.ariver.apt.ExtOpt19 _this,java.lang.reflect.InvocationHandler _h){
        this$ = _this;
        invocationHandler = _h;
        
    }
    /**
     * Yields the handler's result cast to ApiPermissionCheckResult, or null if any step of the
     * forwarding throws.
     */
    public com.alibaba.ariver.kernel.api.security.ApiPermissionCheckResult checkPermission(com.alibaba.ariver.kernel.api.security.Permission permission,com.alibaba.ariver.kernel.api.security.Accessor accessor,com.alibaba.ariver.engine.api.bridge.model.NativeCallContext nativeCallContext,com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper responseHelper) {
    
    try {
        // The four parameter classes are resolved by Class.forName again on every call, and
        // nothing is cached. If this$'s class has no public method with exactly these types,
        // getMethod throws NoSuchMethodException and the catch turns that into a null result.
        return (com.alibaba.ariver.kernel.api.security.ApiPermissionCheckResult)invocationHandler.invoke(this$, this$.getClass().getMethod("checkPermission", java.lang.Class.forName("com.alibaba.ariver.kernel.api.security.Permission"), java.lang.Class.forName("com.alibaba.ariver.kernel.api.security.Accessor"), java.lang.Class.forName("com.alibaba.ariver.engine.api.bridge.model.NativeCallContext"), java.lang.Class.forName("com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper")),new java.lang.Object[]{permission,accessor,nativeCallContext,responseHelper});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    // Reached only after a Throwable has been reported.
    return null;
    }
    public boolean bizCheckPermission(com.alibaba.ariver.kernel.api.security.Permission permission,com.alibaba.ariver.kernel.api.security.Accessor accessor,com.alibaba.ariver.engine.api.bridge.model.NativeCallContext nativeCallContext,com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper responseHelper) {
    
    try {
        // The handler's result is cast to Boolean and then unboxed. A null result therefore throws
        // NullPointerException, which the catch reports, and the method returns false.
        return (java.lang.Boolean)invocationHandler.invoke(this$, this$.getClass().getMethod("bizCheckPermission", java.lang.Class.forName("com.alibaba.ariver.kernel.api.security.Permission"), java.lang.Class.forName("com.alibaba.ariver.kernel.api.security.Accessor"), java.lang.Class.forName("com.alibaba.ariver.engine.api.bridge.model.NativeCallContext"), java.lang.Class.forName("com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper")),new java.lang.Object[]{permission,accessor,nativeCallContext,responseHelper});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    return false;
    }
    public boolean asyncCheckPermission(com.alibaba.ariver.kernel.api.security.Permission permission,com.alibaba.ariver.kernel.api.security.Accessor accessor,com.alibaba.ariver.engine.api.bridge.model.NativeCallContext nativeCallContext,com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper responseHelper) {
    
    try {
        // Built the same way as bizCheckPermission, with only the looked-up method name changed.
        // The two therefore differ only in what the handler does with that name.
        return (java.lang.Boolean)invocationHandler.invoke(this$, this$.getClass().getMethod("asyncCheckPermission", java.lang.Class.forName("com.alibaba.ariver.kernel.api.security.Permission"), java.lang.Class.forName("com.alibaba.ariver.kernel.api.security.Accessor"), java.lang.Class.forName("com.alibaba.ariver.engine.api.bridge.model.NativeCallContext"), java.lang.Class.forName("com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper")),new java.lang.Object[]{permission,accessor,nativeCallContext,responseHelper});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    return false;
    }
    public boolean needPermissionCheck(com.alibaba.ariver.kernel.api.security.Accessor accessor,java.util.List<? extends com.alibaba.ariver.kernel.api.security.Guard> guards) {
    
    try {
        // guards is matched as raw java.util.List because generic type arguments are erased at run
        // time, so its wildcard plays no part in finding the method.
        return (java.lang.Boolean)invocationHandler.invoke(this$, this$.getClass().getMethod("needPermissionCheck", java.lang.Class.forName("com.alibaba.ariver.kernel.api.security.Accessor"), java.lang.Class.forName("java.util.List")),new java.lang.Object[]{accessor,guards});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    return false;
    }
    public com.alibaba.ariver.kernel.api.security.Group manageAccessorGroup(com.alibaba.ariver.kernel.api.security.Accessor accessor) {
    
    try {
        // A handler result that is not a Group fails the cast with ClassCastException and ends as
        // null.
        return (com.alibaba.ariver.kernel.api.security.Group)invocationHandler.invoke(this$, this$.getClass().getMethod("manageAccessorGroup", java.lang.Class.forName("com.alibaba.ariver.kernel.api.security.Accessor")),new java.lang.Object[]{accessor});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    return null;
    }
    /**
     * Empty: lifecycle notifications stay here and never reach the handler.
     */
    public void onFinalized() {
    
    }
    public void onInitialized() {
    
    }
    public boolean needAuthPermission(com.alibaba.ariver.engine.api.bridge.model.NativeCallContext nativeCallContext) {
    
    try {
        // Only the call context is forwarded; false is returned when forwarding fails.
        return (java.lang.Boolean)invocationHandler.invoke(this$, this$.getClass().getMethod("needAuthPermission", java.lang.Class.forName("com.alibaba.ariver.engine.api.bridge.model.NativeCallContext")),new java.lang.Object[]{nativeCallContext});
    }catch(java.lang.Throwable _e) { com.alibaba.ariver.kernel.api.extension.ExtensionPoint.reportException(_e);}
    return false;
    }
}
