// Stand-in for the mini-app engine's native bridge (com.alibaba.ariver.engine.api.bridge.EngineBridge).
package com.alibaba.ariver.engine.api.bridge;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;

public interface EngineBridge {
    void sendToNative(NativeCallContext context, SendToNativeCallback callback);

    /** needPermission: whether the call goes through the page's permission check first. */
    void sendToNative(NativeCallContext context, SendToNativeCallback callback, boolean needPermission);
}
