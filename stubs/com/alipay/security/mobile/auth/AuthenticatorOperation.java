// Stand-in for the maker's authenticator SDK operation base (com.alipay.security.mobile.auth.AuthenticatorOperation):
// holds the message it works on and the callback that gets its answer.
package com.alipay.security.mobile.auth;

import com.alipay.security.mobile.auth.message.AuthenticatorMessage;

public abstract class AuthenticatorOperation {
    protected final AuthenticatorMessage authMessage;
    protected final AuthenticatorCallback authCallback;

    public AuthenticatorOperation(AuthenticatorMessage authMessage, AuthenticatorCallback authCallback) {
        this.authMessage = authMessage;
        this.authCallback = authCallback;
    }
}
