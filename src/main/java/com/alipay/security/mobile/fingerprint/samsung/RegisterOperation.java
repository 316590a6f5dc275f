/*
 * Runs registration through ResultUtils.runOstp; of the three operations shown, it is the only one
 * that passes toLock true.
 */
package com.alipay.security.mobile.fingerprint.samsung;

import com.alipay.security.mobile.auth.AuthenticatorCallback;
import com.alipay.security.mobile.auth.message.AuthenticatorMessage;

/**
 * 指纹注册：把服务端的OSTP消息交给FIDO服务
 */
public class RegisterOperation extends SamsungFingerPrintsOperation implements Runnable {

    public RegisterOperation(AuthenticatorMessage authMessage, AuthenticatorCallback authCallback) {
        super(authMessage, authCallback);
    }

    @Override
    public void run() {
        ResultUtils.runOstp(this, authMessage, authCallback, true);
    }
}
