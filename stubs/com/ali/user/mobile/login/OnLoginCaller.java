// Stand-in for the sign-in SDK's login-result hook (com.ali.user.mobile.login.OnLoginCaller): the app
// filters a login answer and tells the SDK when it is done.
package com.ali.user.mobile.login;

import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;

public interface OnLoginCaller {
    void filterLogin(MtopMloginServiceLoginResponseData loginResp, NotifyFinishCaller caller);

    void failLogin();

    boolean isSaveHistory();
}
