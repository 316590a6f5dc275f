// Stand-in for the IM share SDK's API interface (com.alibaba.mobileim.sdk.openapi.IWWAPI):
// the members WWAPIImpl implements.
package com.alibaba.mobileim.sdk.openapi;

import android.content.Intent;

public interface IWWAPI {
    boolean registerApp(String appId);

    void unregisterApp(String appId);

    int sendReq(BaseReq req);

    boolean handlerIntent(Intent intent, IWWHandler handler);

    boolean isWWAppInstalled();

    boolean isWWAppSupportAPI();

    boolean openWWApp();

    int getWWAppSupportAPI();

    /** sendReq's answers: 0 sent, -1 IM app missing or unsigned, -2 bad arguments, -3 not delivered. */
    interface ErroCode {
    }
}
