// Stand-in for the mini-app container's extension point com.alibaba.ariver.engine.api.security.EventSendInterceptorPoint: the calls its
// implementations answer (the container's registry is a plain stand-in, see ExtensionPoint).
package com.alibaba.ariver.engine.api.security;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface EventSendInterceptorPoint extends Extension {
    boolean needIntercept(java.lang.String eventName,com.alibaba.fastjson.JSONObject data);
}
