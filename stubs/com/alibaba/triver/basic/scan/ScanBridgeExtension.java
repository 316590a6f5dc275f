// Stand-in for the mini-app container's scan bridge extension (com.alibaba.triver.basic.scan.ScanBridgeExtension):
// there is no scanner engine here, so the base scan answers that scanning is not available.
package com.alibaba.triver.basic.scan;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;

public class ScanBridgeExtension implements BridgeExtension {
    public void scan(App app, String type, BridgeCallback callback) {
        if (callback != null) {
            callback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
        }
    }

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
