// Stand-in for the maker's authenticator SDK OSTP request builder (com.alipay.security.mobile.auth.message.OstpMessage):
// the message goes in as the request, toLock as the deferred commit, the openid (if any) as the request parameters.
package com.alipay.security.mobile.auth.message;

import com.garletra.android.framework.agent.api.OstpIn;

public class OstpMessage {
    public OstpIn createMessage(String message, boolean toLock, String openid) {
        OstpIn in = new OstpIn();
        in.request = message;
        in.deferredCommit = toLock;
        in.requestParams = openid;
        return in;
    }
}
