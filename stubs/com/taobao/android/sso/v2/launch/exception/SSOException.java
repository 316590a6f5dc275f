// Stand-in for the single-sign-on SDK's error (com.taobao.android.sso.v2.launch.exception.SSOException).
package com.taobao.android.sso.v2.launch.exception;

public class SSOException extends Exception {
    public SSOException(String message) {
        super(message);
    }
}
