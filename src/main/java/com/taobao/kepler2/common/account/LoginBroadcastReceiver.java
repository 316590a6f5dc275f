/*
 * Handles login-related broadcasts. A logout refreshes Agoo session info, a status reset clears
 * the login flag, and two request actions start the login flow. An insufficient-permission notice
 * signs out the affected account, but only if it is the active one. Two different AccountManager
 * classes are in use, which is why the logout branch names account.AccountManager in full.
 */
package com.taobao.kepler2.common.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.taobao.kepler.dal.model.AccountEntity;
import com.taobao.kepler.login.LoginHelper;
import com.taobao.kepler.login.LoginFlags;
import logging2.LogUtils2;

import appinfo.AppConfig;

import com.taobao.kepler.account.AccountManager;

import analytics.AlarmReporter;

public class LoginBroadcastReceiver extends BroadcastReceiver {

    public LoginBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        LogUtils2.d("LoginBroadcastReceiver", action);
        AppConfig.getApplication();

        switch (action) {
            case "NOTIFY_LOGOUT": {
                account.AccountManager.updateAgooSessionInfo();
            }
                break;
            case "NOTIFY_LOGIN_STATUS_RESET":
                LoginFlags.setUserLogin(false);
                break;
            case "NOTIFY_USER_LOGIN":
            case "com.taobao.kepler.request.user.login":
                LoginHelper.userLogin(context);
                break;

            case "account.insufficient.permission":
                // A missing extra yields -1, and that value is still compared below with the
                // active account's user id.
                Long userid = intent.getLongExtra("userid", -1);
                //登入账号则是前台账号
                AccountEntity user = AccountManager.getInstance().getActiveAccount();
                // The alarm text is built from the active account before logout is called, and
                // only then is the user told the account lacks access. A broadcast naming any
                // other account is dropped.
                if(user != null && user.getUserId().longValue() == userid.longValue()) {
                    AlarmReporter.commitFail(AlarmReporter.AlarmCode.INSUFFICIENT_PERMISSION,"0",
                            AccountManager.getInstance().getActiveNickAndId() + "@" + AccountManager.getInstance().getActiveAccount().getCustId());

                    AccountManager.getInstance().logout();
                    Toast.makeText(context, "对不起，该账号没有访问权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
