// Stand-in for the mini-app kit's router proxy (com.alibaba.triver.kit.api.proxy.IRouterProxy): the host
// opens a URL that leaves the mini-app; without one registered the kit's default is used.
package com.alibaba.triver.kit.api.proxy;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import wa.Page2;

@DefaultImpl("com.alibaba.triver.kit.api.proxy.impl.DefaultRouterProxyImpl")
public interface IRouterProxy extends Proxiable {
    void openURL(Context context, Page2 page, String url, Bundle bundle, Bundle options);
}
