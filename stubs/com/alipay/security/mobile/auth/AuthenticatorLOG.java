// Stand-in for the maker's authenticator SDK log (com.alipay.security.mobile.auth.AuthenticatorLOG): writes to logcat.
package com.alipay.security.mobile.auth;

import android.util.Log;

public final class AuthenticatorLOG {
    private static final String TAG = "AuthenticatorLOG";

    private AuthenticatorLOG() {
    }

    public static void fpInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void fpInfo(Throwable t) {
        Log.i(TAG, "", t);
    }
}
