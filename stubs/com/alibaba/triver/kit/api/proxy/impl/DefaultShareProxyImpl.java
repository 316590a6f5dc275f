// Stand-in for the mini-app kit's default share proxy (com.alibaba.triver.kit.api.proxy.impl.DefaultShareProxyImpl):
// what RVProxy hands out while the host has registered no IShareProxy of its own (shares nothing).
package com.alibaba.triver.kit.api.proxy.impl;

import android.content.Context;

import com.alibaba.triver.kit.api.proxy.IShareProxy;

import wa.Page2;

public class DefaultShareProxyImpl implements IShareProxy {
    @Override
    public void share(Context context, Page2 page, ShareInfo shareInfo, ShareCallback shareCallback) {
    }
}
