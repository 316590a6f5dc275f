// Stand-in for the sign-in SDK's auto-login callback (com.ali.user.mobile.model.AutoLoginCallback).
package com.ali.user.mobile.model;

public interface AutoLoginCallback {
    void onSuccess();

    void onBizFail(int code, String message);

    void onNetworkError();
}
