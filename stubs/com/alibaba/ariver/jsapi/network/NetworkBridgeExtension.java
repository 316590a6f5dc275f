// Stand-in for the mini-app container's base network bridge (com.alibaba.ariver.jsapi.network.NetworkBridgeExtension):
// plain, its own bridges are not in this build; subclasses add theirs.
package com.alibaba.ariver.jsapi.network;

import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;

public class NetworkBridgeExtension implements BridgeExtension {
    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }

    @Override
    public Permission permit() {
        return null;
    }
}
