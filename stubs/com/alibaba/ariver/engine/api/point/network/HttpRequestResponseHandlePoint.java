// Stand-in for the mini-app container's extension point com.alibaba.ariver.engine.api.point.network.HttpRequestResponseHandlePoint: the calls its
// implementations answer (the container's registry is a plain stand-in, see ExtensionPoint).
package com.alibaba.ariver.engine.api.point.network;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface HttpRequestResponseHandlePoint extends Extension {
    void onHandleResponse(java.lang.String url,java.lang.String method,com.alibaba.fastjson.JSONObject response);
}
