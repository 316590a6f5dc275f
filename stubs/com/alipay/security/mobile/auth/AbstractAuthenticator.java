// Stand-in for the maker's authenticator SDK base class (com.alipay.security.mobile.auth.AbstractAuthenticator):
// the context an authenticator works in and the members an authenticator implements.
package com.alipay.security.mobile.auth;

import android.content.Context;

import com.alipay.security.mobile.auth.message.AuthenticatorMessage;

public abstract class AbstractAuthenticator {
    protected Context context;

    public abstract int init(Context context, AuthenticatorCallback callback, String userID);

    public abstract int checkUserStatus(String userID);

    public abstract int registedFingerPrintNumber();

    protected abstract void doRegister(AuthenticatorMessage authMessage, AuthenticatorCallback callback);

    protected abstract void doAuthenticate(AuthenticatorMessage authMessage, AuthenticatorCallback callback);

    protected abstract void doDeregister(AuthenticatorMessage authMessage, AuthenticatorCallback callback);

    public abstract String getDeviceId();

    public abstract void cancel();

    public abstract void release();

    public abstract AuthInfo getAuthInfo();
}
