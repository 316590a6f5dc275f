// Stand-in for the mtop business layer's remote-login entry (com.taobao.tao.remotebusiness.login.RemoteLogin):
// the login context is the sign-in stand-in's current session (empty when nobody is signed in).
package com.taobao.tao.remotebusiness.login;

import com.taobao.login4android.Login;

public class RemoteLogin {
    public static b getLoginContext() {
        b context = new b();
        context.userId = Login.getUserId();
        context.nickname = Login.getNick();
        context.sid = Login.getSid();
        return context;
    }
}
