// Stand-in for the mini-app container's extension point com.alibaba.ariver.permission.extension.auth.GetAuthCodeInterceptPoint: the calls its
// implementations answer (the container's registry is a plain stand-in, see ExtensionPoint).
package com.alibaba.ariver.permission.extension.auth;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface GetAuthCodeInterceptPoint extends Extension {
    boolean interceptGetAuthCode(com.alibaba.ariver.app.api.Page page,com.alibaba.ariver.engine.api.bridge.model.ApiContext apiContext,com.alibaba.fastjson.JSONObject params,com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback bridgeCallback);
}
