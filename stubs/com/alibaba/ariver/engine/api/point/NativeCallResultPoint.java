// Stand-in for the mini-app container's extension point com.alibaba.ariver.engine.api.point.NativeCallResultPoint: the calls its
// implementations answer (the container's registry is a plain stand-in, see ExtensionPoint).
package com.alibaba.ariver.engine.api.point;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface NativeCallResultPoint extends Extension {
    void onSendBack(com.alibaba.ariver.engine.api.bridge.model.NativeCallContext nativeCallContext,com.alibaba.fastjson.JSONObject result);
}
