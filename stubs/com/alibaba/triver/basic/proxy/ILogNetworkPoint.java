// Stand-in for the mini-app kit's request-cost hook (com.alibaba.triver.basic.proxy.ILogNetworkPoint).
package com.alibaba.triver.basic.proxy;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.Proxiable;

public interface ILogNetworkPoint extends Proxiable {
    void onHttpRequestCost(String url, App app, long cost);
}
