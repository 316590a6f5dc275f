// Stand-in for the sign-in SDK's login service (com.ali.user.mobile.login.service.impl.UserLoginServiceImpl).
// No account server: the account typed in gets a session through the login stand-in (Login.loginWithAccount);
// the answer carries that session (hid, nick, and as its data sid, login time, expiry, picture; the session has
// no cookies or SSO domains, so those lists are empty).
package com.ali.user.mobile.login.service.impl;

import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.rpc.login.model.LoginReturnData;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.ali.user.mobile.rpc.login.model.SessionModel;
import com.ali.user.mobile.security.SecurityGuardManagerWraper;
import com.alibaba.fastjson.JSON;
import com.taobao.login4android.Login;
import com.taobao.login4android.login.AliUserResponseData;

import java.util.ArrayList;
import java.util.HashMap;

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
        SessionModel session = SecurityGuardManagerWraper.getSessionListFromFile().sessionModels.get(0);
        response.returnValue.hid = Long.valueOf(session.userId);
        response.returnValue.taobaoNick = session.nick;
        response.returnValue.showLoginId = session.nick;
        AliUserResponseData data = new AliUserResponseData();
        data.sid = session.sid;
        data.loginTime = session.loginTime;
        data.expires = session.expires;
        data.headPicLink = session.headPicLink;
        data.cookies = new String[0];
        data.extendAttribute = new HashMap<>();
        data.extendAttribute.put("ssoDomainList", new ArrayList<String>());
        response.returnValue.data = JSON.toJSONString(data);
        return response;
    }

    public MtopMloginServiceLoginResponseData loginByToken(LoginParam param) {
        return unifyLoginWithTaobaoGW(param);
    }
}
