// Stand-in for the maker's authenticator SDK message-to-response helper
// (com.alipay.security.mobile.auth.AuthenticatorResponseUtil): a Message carries the type in what, the result in
// arg1 and the data in obj.
package com.alipay.security.mobile.auth;

import android.os.Message;

import com.alipay.security.mobile.auth.message.AuthenticatorResponse;

public final class AuthenticatorResponseUtil {
    private AuthenticatorResponseUtil() {
    }

    public static AuthenticatorResponse getAuthenticatorResponse(Message msg) {
        String data = msg.obj instanceof String ? (String) msg.obj : null;
        return new AuthenticatorResponse(msg.what, msg.arg1, data);
    }
}
