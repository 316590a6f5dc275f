// Stand-in for the mini-app kit's network proxy implementation (com.alibaba.triver.inside.impl.MtopProxyImpl):
// requests go out as INetworkProxy's default does; the mtop instance it sends through is the named one.
package com.alibaba.triver.inside.impl;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;

import app.request.RequestParams;
import mtopsdk.mtop.intf.Mtop;

public class MtopProxyImpl extends INetworkProxy.Default {
    private Mtop getMtopInstance(String instanceId, RequestParams params) {
        return Mtop.instance(instanceId, RVProxy.get(RVEnvironmentService.class).getApplicationContext());
    }
}
