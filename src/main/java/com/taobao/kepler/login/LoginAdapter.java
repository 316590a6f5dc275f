/*
 * Adapts the stored active account to a remote-business login interface: session validity,
 * login-in-progress state and the login context are all read from LoginSession's active account,
 * and login requests go to LoginHelper.
 */
package com.taobao.kepler.login;

import android.text.TextUtils;

import com.taobao.kepler.dal.model.Account;

public class LoginAdapter implements com.taobao.tao.remotebusiness.login.a_2 {

    /**
     * Cached context handed out by getLoginContext; it is replaced with a fresh object each time
     * an active account exists.
     */
    private com.taobao.tao.remotebusiness.login.b loginContext = new com.taobao.tao.remotebusiness.login.b();

    @Override
    public void login(com.taobao.tao.remotebusiness.login.e cb, boolean autoLogin) {
        LoginHelper.login();
    }

    @Override
    public boolean isSessionValid() {
        boolean valid = false;
        Account account = LoginSession.getInstance().getActiveAccount();
        if (account != null) {
            String sid = account.getMtopSid();
            Long sidExpirePeriod = account.getMtopTokenExpiredTime();
            // Expiry is compared in epoch seconds, e.g. sid "abc" with expiry 1700 is valid at
            // now=1699 and invalid from 1700 on; an empty sid fails regardless of time.
            if (!TextUtils.isEmpty(sid) && System.currentTimeMillis() / 1000 < sidExpirePeriod) {
                valid = true;
            }
        }
        return valid;
    }

    @Override
    public boolean isLogining() {
        return LoginStatus.isLogining();
    }

    @Override
    public com.taobao.tao.remotebusiness.login.b getLoginContext() {
        Account account = LoginSession.getInstance().getActiveAccount();
        // With no active account, the last context built (initially the empty one) is returned
        // unchanged.
        if (account != null) {
            loginContext = new com.taobao.tao.remotebusiness.login.b();
            loginContext.userId = "" + account.getUserId();
            loginContext.nickname = account.getNick();
            loginContext.sid = account.getMtopSid();
            loginContext.ecode = account.getEcode();
        }
        return loginContext;
    }
}
