package com.taobao.kepler.host;

import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.dal.model.Account;

import java.lang.reflect.Field;

/**
 * Signs a test account in and out. The app's own API is called only for a signed-in account, and
 * the account singleton outlives a test, so each test that signs in signs out again.
 */
public final class TestAccounts {

    private TestAccounts() {
    }

    /** Signs in through the account store, as a login leaves it. */
    public static void signInStored() {
        Account account = new Account();
        account.setUserId(1L);
        account.setNick("tester");
        account.setAuthStatus(1);
        account.setCustId(100L);
        AccountManager.getInstance().updateOrInsertAccount(account);
        AccountManager.getInstance().init();
    }

    /** Puts a signed-in display-ads account in place the way a restore leaves it. */
    public static void signInRestored() throws Exception {
        Account account = new Account();
        account.setUserId(7L);
        account.setNick("zz-user");
        account.setCustId(11L);
        account.setIsSubAccount(0);
        account.setAuthStatus(Account.AUTH_PASS);
        set(account, true);
    }

    public static void signOut() throws Exception {
        set(null, false);
    }

    private static void set(Account active, boolean inited) throws Exception {
        Field activeField = AccountManager.class.getDeclaredField("mActiveAccount");
        activeField.setAccessible(true);
        activeField.set(AccountManager.getInstance(), active);
        Field initedField = AccountManager.class.getDeclaredField("mInited");
        initedField.setAccessible(true);
        initedField.set(AccountManager.getInstance(), inited);
    }
}
