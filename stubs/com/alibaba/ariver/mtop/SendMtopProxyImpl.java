// Stand-in for the mini-app engine's gateway client implementation (com.alibaba.ariver.mtop.SendMtopProxyImpl):
// requests answer as IMtopProxy's default; the mtop instance it would send through is the named one.
package com.alibaba.ariver.mtop;

import com.alibaba.ariver.app.api.mtop.IMtopProxy;
import com.alibaba.ariver.app.api.mtop.SendMtopParams;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

import mtopsdk.mtop.intf.Mtop;

public class SendMtopProxyImpl extends IMtopProxy.Default {
    private Mtop getMtopInstance(String instanceId, SendMtopParams params) {
        return Mtop.instance(instanceId, RVProxy.get(RVEnvironmentService.class).getApplicationContext());
    }
}
