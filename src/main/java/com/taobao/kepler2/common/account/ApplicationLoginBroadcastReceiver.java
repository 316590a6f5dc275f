/*
 * Reacts to app-wide account broadcasts. Switching shop or account, or either login-success
 * notice, reruns the account activation check, while a logout refreshes the Agoo session info. Any
 * other action is logged and otherwise ignored.
 */
package com.taobao.kepler2.common.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taobao.kepler2.common.util.AccountPermissionUtil;
import logging2.LogUtils2;

import account.AccountManager;

import appinfo.AppConfig;

public class ApplicationLoginBroadcastReceiver extends BroadcastReceiver {

    public ApplicationLoginBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        LogUtils2.d("LoginBroadcastReceiver", action);
        AppConfig.getApplication();

        // Four action strings share one handler, so another login-like event only needs one more
        // case label here.
        switch (action) {
            case "com.taobao.kepler.account.switch.SHOP":
            case "com.taobao.kepler.account.switch.ACCOUNT":
            case "com.ali.user.sdk.login.SUCCESS":
            case "NOTIFY_LOGIN_SUCCESS":
                AccountPermissionUtil.checkAccountCheckActivate();
                break;
            case "NOTIFY_LOGOUT":
                AccountManager.updateAgooSessionInfo();
                break;
        }
    }
}
