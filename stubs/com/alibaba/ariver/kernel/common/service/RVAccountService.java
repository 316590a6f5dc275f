// Stand-in for the mini-app container's account service (com.alibaba.ariver.kernel.common.service.RVAccountService);
// the host registers the real one, unregistered it reports nobody signed in.
package com.alibaba.ariver.kernel.common.service;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface RVAccountService extends Proxiable {
    String getUserId(com.alibaba.ariver.kernel.api.node.Node node);

    boolean isLogin(com.alibaba.ariver.kernel.api.node.Node node);
}
