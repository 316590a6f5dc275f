// Stand-in for the mtop business layer's per-instance remote-login entry (com.taobao.tao.remotebusiness.login,
// obfuscated f): the login context of an mtop instance. Only the default instance ("INNER") signs in here,
// through the sign-in stand-in; other account instances have no session.
package com.taobao.tao.remotebusiness.login;

import mtopsdk.mtop.intf.Mtop;

public class f_2 {
    public static c_2 getLoginContext(Mtop mtop, String userInfo) {
        if (mtop == null || !"INNER".equals(mtop.getInstanceId())) {
            return null;
        }
        b session = RemoteLogin.getLoginContext();
        c_2 context = new c_2();
        context.userId = session.userId;
        context.nickname = session.nickname;
        context.sid = session.sid;
        context.ecode = session.ecode;
        return context;
    }
}
