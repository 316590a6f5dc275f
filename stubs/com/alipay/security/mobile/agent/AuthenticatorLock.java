// Stand-in for the maker's authenticator SDK locks (com.alipay.security.mobile.agent.AuthenticatorLock).
package com.alipay.security.mobile.agent;

public final class AuthenticatorLock {
    public static final Object INIT_LOCK = new Object();

    private AuthenticatorLock() {
    }
}
