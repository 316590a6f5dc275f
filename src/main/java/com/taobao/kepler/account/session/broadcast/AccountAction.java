/*
 * Holds the intent action strings used for account broadcasts: login success, account and shop
 * switches, missing permission, and a V2 set for login success, failure, cancel, logout and user
 * login. AccountManager sends NOTIFY_LOGOUT_V2 through LocalBroadcastManager after logout, and
 * receivers match on these exact strings.
 */
package com.taobao.kepler.account.session.broadcast;

public class AccountAction {
    /**
     * 登录成功
     */
    public static final String ACCOUNT_LOGIN_SUCCESS = "com.ali.user.sdk.login.SUCCESS";
    /**
     * 切换账户
     */
    public static final String SWITCH_ACCOUNT_ACTION = "com.taobao.kepler.account.switch.ACCOUNT";
    /**
     * 切换店铺
     */
    public static final String SWITCH_SHOP_ACTION = "com.taobao.kepler.account.switch.SHOP";
    /**
     * 权限不足
     */
    public static final String ACCOUNT_INSUFFICIENT_PERMISSION = "account.insufficient.permission";

    /**
     * 登录成功
     */
    public static final String NOTIFY_LOGIN_SUCCESS_V2 = "NOTIFY_LOGIN_SUCCESS";
    /**
     * 登录失败
     */
    public static final String NOTIFY_LOGIN_FAILED_V2 = "NOTIFY_LOGIN_FAILED";
    /**
     * 取消登录
     */
    public static final String NOTIFY_LOGIN_CANCEL_V2 = "NOTIFY_LOGIN_CANCEL";
    /**
     * 退出登录
     */
    public static final String NOTIFY_LOGOUT_V2 = "NOTIFY_LOGOUT";

    public static final String NOTIFY_USER_LOGIN_V2 = "NOTIFY_USER_LOGIN";}
