// Stand-in for the mini-app container's websocket extension point
// (com.alibaba.ariver.websocket.proxy.ConnectSocketInterceptPoint): asked before a page opens a socket;
// true blocks the connection (the extension answers the bridge call itself).
package com.alibaba.ariver.websocket.proxy;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.fastjson.JSONObject;

public interface ConnectSocketInterceptPoint extends Extension {
    boolean interceptConnectSocket(Page page, JSONObject params, BridgeCallback bridgeCallback);

    void onInitialized();

    void onFinalized();
}
