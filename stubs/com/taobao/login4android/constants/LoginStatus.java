// Stand-in for the sign-in SDK's login-state flags (com.taobao.login4android.constants.LoginStatus).
package com.taobao.login4android.constants;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoginStatus {
    private static final AtomicBoolean logining = new AtomicBoolean(false);
    private static final AtomicBoolean fromChangeAccount = new AtomicBoolean(false);

    public static boolean isLogining() {
        return logining.get();
    }

    public static void setLogining(boolean value) {
        logining.set(value);
    }

    public static boolean isFromChangeAccount() {
        return fromChangeAccount.get();
    }

    public static boolean compareAndSetFromChangeAccount(boolean expect, boolean update) {
        return fromChangeAccount.compareAndSet(expect, update);
    }
}
