// Stand-in for the widget (Weex 2) engine's component holder (com.taobao.android.weex_framework.platform.
// SimpleComponentHolder): the instance a platform view component belongs to.
package com.taobao.android.weex_framework.platform;

import com.taobao.android.weex_framework.MUSDKInstance;

public class SimpleComponentHolder {
    private final MUSDKInstance instance;

    public SimpleComponentHolder(MUSDKInstance instance) {
        this.instance = instance;
    }

    public MUSDKInstance getInstance() {
        return instance;
    }
}
