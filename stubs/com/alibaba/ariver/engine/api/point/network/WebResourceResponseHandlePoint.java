// Stand-in for the mini-app container's extension point com.alibaba.ariver.engine.api.point.network.WebResourceResponseHandlePoint: the calls its
// implementations answer (the container's registry is a plain stand-in, see ExtensionPoint).
package com.alibaba.ariver.engine.api.point.network;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface WebResourceResponseHandlePoint extends Extension {
    void onHandleResponse(java.lang.String url,boolean isSuccess,boolean fromCache,byte[] data,java.lang.String mimeType,com.alibaba.fastjson.JSONObject extra);
}
