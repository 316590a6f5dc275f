// Stand-in for the mini-app kit's router proxy (com.alibaba.triver.kit.api.proxy.IRouterProxy): the host
// opens a URL that leaves the mini-app.
package com.alibaba.triver.kit.api.proxy;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.kernel.common.Proxiable;

import wa.Page2;

public interface IRouterProxy extends Proxiable {
    void openURL(Context context, Page2 page, String url, Bundle bundle, Bundle options);
}
