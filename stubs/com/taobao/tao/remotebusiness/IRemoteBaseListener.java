// Stand-in for the mtop SDK's business listener with system errors (com.taobao.tao.remotebusiness.IRemoteBaseListener).
package com.taobao.tao.remotebusiness;

import mtopsdk.mtop.domain.MtopResponse;

public interface IRemoteBaseListener extends IRemoteListener {
    void onSystemError(int requestType, MtopResponse response, Object context);
}
