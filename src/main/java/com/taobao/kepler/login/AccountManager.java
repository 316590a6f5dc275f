/*
 * Thin facade that forwards to the account package's AccountManager singleton and supplies
 * defaults when there is no active account.
 */
package com.taobao.kepler.login;

import com.taobao.kepler.dal.model.Account;

public class AccountManager {
    private static final String TAG = "kplogin.AccountManager";

    public static AccountManager getInstance() {
        return SingletonHolder.instance;
    }

    public void init() {
        com.taobao.kepler.account.AccountManager.getInstance().init();
    }

    private Account _getActiveAccountObject() {
        return com.taobao.kepler.account.AccountManager.getInstance().getActiveAccount();
    }

    public Account getActiveAccount() {
        return _getActiveAccountObject();
    }

    public String getActiveNick() {
        // Each getter looks up the active account again rather than caching it, and returns an
        // empty string when there is none.
        return _getActiveAccountObject() != null ? _getActiveAccountObject().getNick() : "";
    }

    public Long getActiveUserId() {
        // Returns -1 when there is no account, so getActiveNickAndId then yields "-1@".
        return _getActiveAccountObject() != null ? _getActiveAccountObject().getUserId() : -1;
    }

    public String getActiveNickAndId(){
        return getActiveUserId() + "@" + getActiveNick();
    }

    public String getActiveAvatar(){
        return _getActiveAccountObject() != null ? _getActiveAccountObject().getAvatar() : "";
    }

    /**
     * Holder idiom: the instance is created when this class is first loaded, which happens on the
     * first getInstance call.
     */
    private static class SingletonHolder {
        private static final AccountManager instance = new AccountManager();
    }
}
