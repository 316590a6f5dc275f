// Stand-in for the mini-app kit's shop runtime downgrade timer (com.alibaba.triver.miniapp.downgrade.RuntimeDowngradeTimer):
// remembers the app it watches; the weex fallback it would start is not shipped.
package com.alibaba.triver.miniapp.downgrade;

import com.alibaba.ariver.app.api.App;

public class RuntimeDowngradeTimer {
    private App app;

    public void setShopRuntimeDowngradeTimer(App app) {
        this.app = app;
    }

    public void destroy() {
        app = null;
    }
}
