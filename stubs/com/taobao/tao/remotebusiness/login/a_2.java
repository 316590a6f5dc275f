// Stand-in for the mtop business layer's remote-login hook (com.taobao.tao.remotebusiness.login, obfuscated a):
// the app answers whether its session is valid and starts a login when a request finds it expired.
package com.taobao.tao.remotebusiness.login;

public interface a_2 {
    void login(e callback, boolean autoLogin);

    boolean isSessionValid();

    boolean isLogining();

    b getLoginContext();
}
