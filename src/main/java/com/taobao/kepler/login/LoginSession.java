/*
 * Thin singleton facade over AccountManager's active account, with fallback values when no account
 * is active.
 */
package com.taobao.kepler.login;

import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.dal.model.Account;

public class LoginSession {

	/**
	 * Holder idiom: the instance is created on first call, and class initialization makes that
	 * thread-safe.
	 */
	public static LoginSession getInstance() {
		return SingletonHolder.instance;
	}

	public void init() {
		AccountManager.getInstance().init();
	}

	public Account getActiveAccount() {
		return AccountManager.getInstance().getActiveAccount();
	}

	public String getActiveNick() {
		return AccountManager.getInstance().getActiveAccount() != null
				? AccountManager.getInstance().getActiveAccount().getNick() : "";
	}

	/**
	 * -1L is returned when no account is active.
	 */
	public Long getActiveUserId() {
		return AccountManager.getInstance().getActiveAccount() != null
				? AccountManager.getInstance().getActiveAccount().getUserId() : -1L;
	}

	/**
	 * Example: user 42 with nick "bob" gives "42@bob"; with no active account it gives "-1@".
	 */
	public String getActiveNickAndId() {
		return getActiveUserId() + "@" + getActiveNick();
	}

	public String getActiveAvatar() {
		return AccountManager.getInstance().getActiveAccount() != null
				? AccountManager.getInstance().getActiveAccount().getAvatar() : "";
	}

	private static class SingletonHolder {
		private static LoginSession instance = new LoginSession();
	}
}
