// Stand-in for the sign-in SDK's post-login step (com.ali.user.mobile.base.helper.LoginDataHelper): the
// chosen stored account becomes the current session, and the login success is announced as Login does.
package com.ali.user.mobile.base.helper;

import com.ali.user.mobile.rpc.login.model.LoginReturnData;
import com.ali.user.mobile.rpc.login.model.SessionModel;
import com.taobao.login4android.Login;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.session.ISession;
import com.taobao.login4android.session.SessionManager;

public class LoginDataHelper {
    public static void onLoginSuccess(LoginReturnData data, SessionModel model, ISession session) {
        if (model != null && session instanceof SessionManager) {
            ((SessionManager) session).createSession(model.nick, model.userId, model.sid, model.headPicLink);
            Login.sendBroadcast(LoginAction.NOTIFY_LOGIN_SUCCESS.name());
        }
    }
}
