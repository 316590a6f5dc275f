// Stand-in for the mini-app kit's app-open limit request (com.alibaba.triver.request.limit.AppOpenLimitClient):
// there is no limit server in this build, so a request ends unsuccessful and carries no limit data.
package com.alibaba.triver.request.limit;

import app.request.RequestResult;

public class AppOpenLimitClient {
    public static class AppOpenLimitParam {
        public final String appId;
        public final String extra;

        public AppOpenLimitParam(String appId, String extra) {
            this.appId = appId;
            this.extra = extra;
        }
    }

    public RequestResult<Object, Object> execute(AppOpenLimitParam param) {
        RequestResult<Object, Object> result = new RequestResult<>();
        result.success = false;
        result.errorCode = "NO_SERVER";
        result.errorMsg = "no app-open limit server in this build";
        return result;
    }
}
