// Stand-in for the mini-app container's gateway client (com.alibaba.ariver.app.api.mtop.IMtopProxy).
// No gateway is shipped, so every request fails with a "no gateway" error response.
package com.alibaba.ariver.app.api.mtop;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.Proxiable;

@DefaultImpl("com.alibaba.ariver.mtop.SendMtopProxyImpl")
public interface IMtopProxy extends Proxiable {
    SendMtopResponse requestSync(Node node, SendMtopParams params);

    SendMtopResponse requestInnerSync(SendMtopParams params);

    class Default implements IMtopProxy {
        @Override
        public SendMtopResponse requestSync(Node node, SendMtopParams params) {
            return requestInnerSync(params);
        }

        @Override
        public SendMtopResponse requestInnerSync(SendMtopParams params) {
            SendMtopResponse response = new SendMtopResponse();
            response.success = false;
            response.errorCode = "NO_GATEWAY";
            response.errorMsg = "no gateway for " + (params == null ? null : params.api);
            return response;
        }
    }
}
