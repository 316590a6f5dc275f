/*
 * Deprecated singleton facade over the account manager's active account. Each getter re-reads that
 * account, and falls back to an empty string (or -1 for the user id) when no account is active.
 */
package com.taobao.kepler.login;

import com.taobao.kepler.dal.model.Account;

import com.taobao.kepler.account.AccountManager;

@Deprecated
public class LoginAccount {
    public static class InstanceHolder {
        public static final LoginAccount INSTANCE = new LoginAccount();

        public static LoginAccount instance() {
            return INSTANCE;
        }
    }

    public static LoginAccount getInstance() {
        return InstanceHolder.instance();
    }

    public final Account currentAccount() {
        return AccountManager.getInstance().getActiveAccount();
    }

    public Account getActiveAccount() {
        return currentAccount();
    }


    public String getActiveAvatar() {
        return currentAccount() != null ? currentAccount().getAvatar() : "";
    }

    public String getActiveNick() {
        return currentAccount() != null ? currentAccount().getNick() : "";
    }

    /**
     * Joins id and nick, so user 42 with nick bob gives "42@bob"; with no active account the
     * result is "-1@".
     */
    public String getActiveNickAndId() {
        return getActiveUserId() + "@" + getActiveNick();
    }

    public Long getActiveUserId() {
        return currentAccount() != null ? currentAccount().getUserId().longValue() : -1L;
    }

    public void init() {
        AccountManager.getInstance().init();
    }
}
