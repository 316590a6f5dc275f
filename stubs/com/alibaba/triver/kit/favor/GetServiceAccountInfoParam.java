// Stand-in for the mini-app SDK's service-account query params (com.alibaba.triver.kit.favor.GetServiceAccountInfoParam).
package com.alibaba.triver.kit.favor;

import android.os.Bundle;

import app.request.RequestParams;

public class GetServiceAccountInfoParam extends RequestParams {
    public GetServiceAccountInfoParam(String appId, Bundle startParams) {
        super(appId, startParams);
    }
}
