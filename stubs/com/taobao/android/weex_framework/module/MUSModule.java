// Stand-in for the widget (Weex 2) engine's JS module base (com.taobao.android.weex_framework.module.MUSModule):
// a module knows its name and the instance it serves.
package com.taobao.android.weex_framework.module;

import com.taobao.android.weex_framework.MUSDKInstance;

public class MUSModule {
    private final String moduleName;
    private final MUSDKInstance instance;

    public MUSModule(String moduleName, MUSDKInstance instance) {
        this.moduleName = moduleName;
        this.instance = instance;
    }

    public MUSDKInstance getInstance() {
        return instance;
    }
}
