// Stand-in for the mini-app kit's default router proxy (com.alibaba.triver.kit.api.proxy.impl.DefaultRouterProxyImpl):
// what RVProxy hands out while the host has registered no IRouterProxy; it has no router and only logs.
package com.alibaba.triver.kit.api.proxy.impl;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;

import wa.Page2;

public class DefaultRouterProxyImpl implements IRouterProxy {
    @Override
    public void openURL(Context context, Page2 page, String url, Bundle bundle, Bundle options) {
        RVLogger.e("DefaultRouterProxyImpl", "no router registered for " + url);
    }
}
