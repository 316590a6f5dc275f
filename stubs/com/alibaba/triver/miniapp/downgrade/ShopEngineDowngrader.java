// Stand-in for the mini-app kit's shop downgrade to weex (com.alibaba.triver.miniapp.downgrade.ShopEngineDowngrader):
// the weex engine is not shipped, so the downgrade is only logged.
package com.alibaba.triver.miniapp.downgrade;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class ShopEngineDowngrader {
    public static void downgradeToWeex(App app, String reason) {
        RVLogger.e("ShopEngineDowngrader", "downgrade to weex: " + (app == null ? null : app.getAppId()) + " " + reason);
    }
}
