// Stand-in for the mini-app SDK's auth-expiry check params (com.alibaba.triver.alibaba.api.auth.AuthExpireCheckParam).
package com.alibaba.triver.alibaba.api.auth;

import android.os.Bundle;

import app.request.RequestParams;

public class AuthExpireCheckParam extends RequestParams {
    public AuthExpireCheckParam(String appId, Bundle startParams) {
        super(appId, startParams);
    }
}
