// Stand-in for the mini-app kit's share proxy (com.alibaba.triver.kit.api.proxy.IShareProxy): the host
// registers its own through RVProxy; without one the kit's default implementation is used.
package com.alibaba.triver.kit.api.proxy;

import android.content.Context;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import wa.Page2;

@DefaultImpl("com.alibaba.triver.kit.api.proxy.impl.DefaultShareProxyImpl")
public interface IShareProxy extends Proxiable {
    void share(Context context, Page2 page, ShareInfo shareInfo, ShareCallback shareCallback);

    /** What a page shares. */
    class ShareInfo {
    }

    /** Told how a share ended. */
    interface ShareCallback {
    }
}
