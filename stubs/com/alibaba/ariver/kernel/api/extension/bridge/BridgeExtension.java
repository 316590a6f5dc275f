// Stand-in for the mini-app container's bridge extension type (com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension).
package com.alibaba.ariver.kernel.api.extension.bridge;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.security.Permission;

public interface BridgeExtension extends Extension {
    void onInitialized();

    void onFinalized();

    Permission permit();
}
