// Stand-in for the mini-app kit's simple app-info channel (com.alibaba.triver.appinfo.channel, obfuscated c_2).
// No app-info gateway is shipped, so each request fails with a network error.
package com.alibaba.triver.appinfo.channel;

import com.alibaba.triver.appinfo.core.AppRequestParams;

import app.request.RequestResult;

public class c_2 implements d_2 {
    @Override
    public RequestResult requestAppInfo(AppRequestParams params) {
        RequestResult result = new RequestResult();
        result.success = false;
        result.errorCode = "ANDROID_SYS_NETWORK_ERROR";
        result.errorMsg = "no app-info gateway";
        return result;
    }
}
