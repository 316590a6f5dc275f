// Stand-in for the sign-in SDK's broadcast actions (com.taobao.login4android.broadcast.LoginAction):
// the name of each value is the broadcast's action string.
package com.taobao.login4android.broadcast;

public enum LoginAction {
    NOTIFY_LOGIN_SUCCESS, NOTIFY_LOGIN_FAILED, NOTIFY_LOGIN_CANCEL, NOTIFY_LOGOUT, NOTIFY_USER_LOGIN,
    NOTIFY_LOGIN_STATUS_RESET, NOTIFY_ALIPAY_SSO_CANCEL
}
