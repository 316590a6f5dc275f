// Stand-in for the mini-app SDK's error-guide request params (com.alibaba.triver.kit.error.ErrorGuideParams):
// the app and the error code the guide is asked for.
package com.alibaba.triver.kit.error;

import android.os.Bundle;

import java.util.Map;

import app.request.RequestParams;

public class ErrorGuideParams extends RequestParams {
    public String errorCode;

    public ErrorGuideParams(String appId, Bundle startParams) {
        super(appId, startParams);
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("appId", getAppId());
        map.put("errorCode", errorCode);
        return map;
    }
}
