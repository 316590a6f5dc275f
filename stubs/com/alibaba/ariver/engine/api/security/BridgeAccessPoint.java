// Stand-in for the mini-app container's extension point com.alibaba.ariver.engine.api.security.BridgeAccessPoint: the calls its
// implementations answer (the container's registry is a plain stand-in, see ExtensionPoint).
package com.alibaba.ariver.engine.api.security;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface BridgeAccessPoint extends Extension {
    com.alibaba.ariver.kernel.api.security.ApiPermissionCheckResult checkPermission(com.alibaba.ariver.kernel.api.security.Permission permission,com.alibaba.ariver.kernel.api.security.Accessor accessor,com.alibaba.ariver.engine.api.bridge.model.NativeCallContext nativeCallContext,com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper responseHelper);
    boolean bizCheckPermission(com.alibaba.ariver.kernel.api.security.Permission permission,com.alibaba.ariver.kernel.api.security.Accessor accessor,com.alibaba.ariver.engine.api.bridge.model.NativeCallContext nativeCallContext,com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper responseHelper);
    boolean asyncCheckPermission(com.alibaba.ariver.kernel.api.security.Permission permission,com.alibaba.ariver.kernel.api.security.Accessor accessor,com.alibaba.ariver.engine.api.bridge.model.NativeCallContext nativeCallContext,com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper responseHelper);
    boolean needPermissionCheck(com.alibaba.ariver.kernel.api.security.Accessor accessor,java.util.List<? extends com.alibaba.ariver.kernel.api.security.Guard> guards);
    com.alibaba.ariver.kernel.api.security.Group manageAccessorGroup(com.alibaba.ariver.kernel.api.security.Accessor accessor);
    boolean needAuthPermission(com.alibaba.ariver.engine.api.bridge.model.NativeCallContext nativeCallContext);
}
