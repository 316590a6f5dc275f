// Stand-in for the mini-app container's extension point com.alibaba.ariver.engine.api.bridge.NativeCallNotFoundPoint: the calls its
// implementations answer (the container's registry is a plain stand-in, see ExtensionPoint).
package com.alibaba.ariver.engine.api.bridge;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface NativeCallNotFoundPoint extends Extension {
    boolean handleNotFound(com.alibaba.ariver.engine.api.bridge.model.NativeCallContext nativeCallContext,com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper responseHelper);
}
