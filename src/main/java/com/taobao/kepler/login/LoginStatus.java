/*
 * Process-wide login flags kept in two AtomicBooleans, one for an in-progress login and one for a
 * user-started login.
 */
package com.taobao.kepler.login;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoginStatus {

    private static final AtomicBoolean isLogining = new AtomicBoolean(false);
    private static final AtomicBoolean userLogin = new AtomicBoolean(false);

    public static boolean isLogining() {
        // Reports true if either flag is set; for example, userLogin true with isLogining false
        // still returns true.
        return isLogining.get() || userLogin.get();
    }

    public static void setLogining(boolean status) {
        isLogining.set(status);
    }

    synchronized public static boolean compareAndSetLogining(boolean ex, boolean up) {
        // Returns false and leaves the flag unchanged when the current value differs from ex;
        // calling it with false and true claims the flag only once.
        return isLogining.compareAndSet(ex, up);
    }

    synchronized public static boolean compareAndSetUserLogin(boolean ex, boolean up) {
        return userLogin.compareAndSet(ex, up);
    }

    public static boolean isUserLogin() {
        return userLogin.get();
    }

    public static void setUserLogin(boolean status) {
        userLogin.set(status);
    }

    /**
     * Clears both flags, so isLogining then returns false.
     */
    public static void resetLoginFlag() {
        isLogining.set(false);
        userLogin.set(false);
    }
}
