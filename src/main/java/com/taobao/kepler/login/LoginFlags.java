/*
 * Holds two process-wide atomic flags that callers test and set to keep logins from overlapping.
 */
package com.taobao.kepler.login;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoginFlags {
    public static final AtomicBoolean loginInProgress = new AtomicBoolean(false);
    public static final AtomicBoolean userLoggedIn = new AtomicBoolean(false);

    public static synchronized boolean compareAndSetLogining(boolean expect, boolean setV) {
        return loginInProgress.compareAndSet(expect, setV);
    }

    public static synchronized boolean compareAndSetUserLogin(boolean expect, boolean setV) {
        return userLoggedIn.compareAndSet(expect, setV);
    }

    /**
     * Clears both flags as two separate writes, so a reader between them may see only one cleared.
     */
    public static void resetLoginFlag() {
        loginInProgress.set(false);
        userLoggedIn.set(false);
    }

    /**
     * True while either flag is set; for example, it is true when only the user-login flag is set.
     */
    public static boolean isLogining() {
        return loginInProgress.get() || userLoggedIn.get();
    }

    public static boolean isUserLogin() {
        return userLoggedIn.get();
    }

    public static void setLogining(boolean b) {
        loginInProgress.set(b);
    }

    public static void setUserLogin(boolean b) {
        userLoggedIn.set(b);
    }
}
