// Stand-in for the dev-tools bridge hook (com.alibaba.ariver.tools.core.jsapiintercept.RVToolsBridgeHelper):
// the engine's native bridge is not shipped, so there is nothing to replace.
package com.alibaba.ariver.tools.core.jsapiintercept;

import com.alibaba.ariver.app.api.App;

public class RVToolsBridgeHelper {
    public void replaceNativeBridge(App app) {
    }

    public void resetNativeBridge(App app) {
    }
}
