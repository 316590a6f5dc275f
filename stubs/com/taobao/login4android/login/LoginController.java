// Stand-in for the sign-in SDK's login controller (com.taobao.login4android.login.LoginController). There is
// no account server: userLogin opens the login screen (with force even when signed in); an auto-login with a stored account that still has a
// sid makes it the session, otherwise it is a business failure (the account must sign in again).
package com.taobao.login4android.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.base.helper.LoginDataHelper;
import com.ali.user.mobile.model.AutoLoginCallback;
import com.ali.user.mobile.rpc.login.model.SessionModel;
import com.ali.user.mobile.security.SecurityGuardManagerWraper;
import com.taobao.login4android.Login;

public class LoginController {
    private static final LoginController INSTANCE = new LoginController();

    public static LoginController getInstance() {
        return INSTANCE;
    }

    public void userLogin(boolean showUI, boolean force, Bundle options) {
        Login.login(showUI, force, options);
    }

    public void doAutoLoginWithCallback(String token, String userId, int site, String apiReferer, boolean background, AutoLoginCallback callback) {
        SessionModel found = null;
        for (SessionModel m : SecurityGuardManagerWraper.getSessionListFromFile().sessionModels) {
            if (TextUtils.equals(m.userId, userId)) {
                found = m;
            }
        }
        if (found != null && !TextUtils.isEmpty(found.sid) && Login.session != null) {
            LoginDataHelper.onLoginSuccess(null, found, Login.session);
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (callback != null) {
            callback.onBizFail(-1, "account must sign in again");
        }
    }
}
