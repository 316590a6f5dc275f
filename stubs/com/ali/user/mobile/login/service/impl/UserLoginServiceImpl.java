// Stand-in for the sign-in SDK's login service (com.ali.user.mobile.login.service.impl.UserLoginServiceImpl).
// No account server: the account typed in gets a session through the login stand-in (Login.loginWithAccount).
package com.ali.user.mobile.login.service.impl;

import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.rpc.login.model.LoginReturnData;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.taobao.login4android.Login;

public class UserLoginServiceImpl {
    private static final UserLoginServiceImpl INSTANCE = new UserLoginServiceImpl();

    public static UserLoginServiceImpl getInstance() {
        return INSTANCE;
    }

    public MtopMloginServiceLoginResponseData unifyLoginWithTaobaoGW(LoginParam param) {
        MtopMloginServiceLoginResponseData response = new MtopMloginServiceLoginResponseData();
        if (param == null || !Login.loginWithAccount(param.loginAccount)) {
            response.actionType = "TOAST";
            return response;
        }
        response.actionType = "SUCCESS";
        response.returnValue = new LoginReturnData();
        response.returnValue.displayNick = Login.getNick();
        response.returnValue.accountId = Login.getUserId();
        return response;
    }

    public MtopMloginServiceLoginResponseData loginByToken(LoginParam param) {
        return unifyLoginWithTaobaoGW(param);
    }
}
