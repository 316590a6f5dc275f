// Stand-in for the maker's authenticator SDK helpers (com.alipay.security.mobile.auth.AuthenticatorUtils): builds the
// Message of a result and hands its response to the callback.
package com.alipay.security.mobile.auth;

import android.os.Message;

public final class AuthenticatorUtils {
    private AuthenticatorUtils() {
    }

    /** flag travels in arg2 (1 = true). */
    public static void sendAuthenticatorMessage(AuthenticatorCallback callback, int type, int result, boolean flag,
                                                String data) {
        if (callback == null) {
            return;
        }
        Message msg = new Message();
        msg.what = type;
        msg.arg1 = result;
        msg.arg2 = flag ? 1 : 0;
        msg.obj = data;
        callback.callback(AuthenticatorResponseUtil.getAuthenticatorResponse(msg));
    }
}
