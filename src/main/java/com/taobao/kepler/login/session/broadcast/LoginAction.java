package com.taobao.kepler.login.session.broadcast;

/**
 * Login broadcast actions; the name of each value is the broadcast's action string.
 */
public enum LoginAction {
    NOTIFY_LOGIN_SUCCESS, NOTIFY_LOGIN_CANCEL, NOTIFY_LOGIN_FAILED, NOTIFY_USER_LOGIN, NOTIFY_LOGOUT,
    NOTIFY_RESET_STATUS
}
