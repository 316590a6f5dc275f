/*
 * Static helpers for keeping several logged-in accounts on the device and switching between them
 * with the login SDK. Stored sessions are read from SecurityGuardManagerWraper's session file.
 * changeAccount looks up the stored session for a user id. It then either restores it locally
 * through recoverAccount, when the sid is present and not expired, or re-authenticates with the
 * stored auto-login token through autoLogin. Both paths first set the LoginStatus change-account
 * flag, and on success both send the "com.taobao.kepler.account.switch.ACCOUNT" broadcast that
 * LoginReceiverRegistry's filter listens for. deleteAccount, logout and the Agoo alias update keep
 * the stored accounts and push registration in line with the current login.
 */
package account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.base.helper.BroadCastHelper;
import com.ali.user.mobile.base.helper.LoginDataHelper;
import com.ali.user.mobile.coordinator.CoordinatorWrapper;
import com.ali.user.mobile.log.ApiReferer;
import com.ali.user.mobile.model.AutoLoginCallback;
import com.ali.user.mobile.model.LoginBaseParam;
import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.rpc.login.model.LoginReturnData;
import com.ali.user.mobile.rpc.login.model.SessionList;
import com.ali.user.mobile.rpc.login.model.SessionModel;
import com.ali.user.mobile.security.SecurityGuardManagerWraper;
import com.ali.user.mobile.utils.SiteUtil;
import com.alibaba.fastjson.JSON;
import com.taobao.kepler.agoo.AgooPushManager;
import com.taobao.kepler.utils.ApplicationHolder;
import logging2.LogUtils2;
import com.taobao.kepler2.common.util.ToastUtils;
import com.taobao.login4android.Login;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.constants.LoginConstants;
import com.taobao.login4android.constants.LoginStatus;
import com.taobao.login4android.login.LoginController;
import com.taobao.login4android.session.SessionManager;
import com.taobao.login4android.thread.LoginAsyncTask;

import com.taobao.kepler2.GlobalsV2;
import appinfo.AppConfig;
import monitor.LoginReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountManager {
    public static final int AccountCount = 1000;
    /**
     * 自动登录
     */
    public static void autoLogin(final SessionModel sessionModel, final String userId) {
        // Cookies are cleared before the token login, so the request is made after the previous
        // account's cookies are gone.
        Login.session.clearCookieManager();
        // The token and user id both come from the stored session; the separate userId argument is
        // used only by deleteAccount on business failure.
        LoginController.getInstance().doAutoLoginWithCallback(sessionModel.autoLoginToken, sessionModel.userId, SiteUtil.getDefaultLoginSite(), ApiReferer.generateApiReferer(), true, new AutoLoginCallback() {
            @Override
            public void onBizFail(int code, String message) {
                // Sets the change-account flag only if it is currently false, so the login page
                // that follows is opened as part of an account change.
                LoginStatus.compareAndSetFromChangeAccount(false, true);
                Bundle bundle = new Bundle();
                if (sessionModel != null) {
                    LoginBaseParam loginParam = new LoginParam();
                    try {
                        // A non-numeric user id is logged and leaves hid unset; the login page
                        // still opens with the serialized parameter.
                        loginParam.hid = Long.parseLong(sessionModel.userId);
                    } catch (Exception e) {
                        LogUtils2.e(e);
                    }

                    bundle.putString("key_loginParam", JSON.toJSONString(loginParam));
                }
                // forceNormalMode is false here, unlike addAccount, and the failed account's hid
                // is prefilled, so the user re-enters credentials for that same account.
                bundle.putBoolean("forceNormalMode", false);
                bundle.putBoolean("launchPassGuideFragment", true);
                LoginController.getInstance().userLogin(true, true, bundle);
                ToastUtils.showShortToast("该账户异常，请重新登录");
                // Removes the stored session and history entry of the account whose token failed,
                // and logs out if it is the current one.
                deleteAccount(userId);
            }

            @Override
            public void onNetworkError() {
                ToastUtils.showShortToast("登录服务网络异常");
            }

            @Override
            public void onSuccess() {
                AppConfig.getApplication().sendBroadcast(new Intent("com.taobao.kepler.account.switch.ACCOUNT"));
            }
        });
    }

    /**
     * 新增账户
     */
    public static void addAccount() {
        // No login parameter is passed, so the login page starts without a prefilled account.
        LoginStatus.compareAndSetFromChangeAccount(false, true);
        Bundle bundle = new Bundle();
        bundle.putBoolean("forceNormalMode", true);
        bundle.putBoolean("launchPassGuideFragment", true);
        LoginController.getInstance().userLogin(true, true, bundle);
    }

    /**
     * 切换账户
     * @param userId userId
     */
    public static void changeAccount(final String userId) {
        // These run before the lookup, so the cached user bean is already cleared even when no
        // stored session matches and the method returns early.
        GlobalsV2.clearUserBean();
        LoginReporter.commitLogout();

        LoginStatus.compareAndSetFromChangeAccount(false, true);
        SessionList sessionList = SecurityGuardManagerWraper.getSessionListFromFile();
        SessionModel sessionModel = null;
        if (sessionList != null && sessionList.sessionModels != null) {
            // The loop does not break, so if several stored sessions share the id, the last one
            // wins.
            for (SessionModel model : sessionList.sessionModels) {
                if (TextUtils.equals(model.userId, userId)) {
                    sessionModel = model;
                }
            }
        }
        if (sessionModel == null) {
            return;
        }
        // A session with a sid whose expiry is still ahead is restored locally without a network
        // call; otherwise the stored token is used for a fresh login.
        if (isSessionValid(sessionModel)) {
            recoverAccount(sessionModel);
        } else {
            autoLogin(sessionModel, userId);
        }
    }

    /**
     * 删除用户
     */
    public static void deleteAccount(String userId) {
        // Null or empty ids are ignored, so nothing is removed and no logout happens.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        SecurityGuardManagerWraper.removeSessionModelFromFile(userId);
        try {
            // A non-numeric id throws NumberFormatException and leaves the history entry in place,
            // but the session was already removed and the current-account check below still runs.
            SecurityGuardManagerWraper.removeHistoryAccount(SecurityGuardManagerWraper.findHistoryAccount(Long.parseLong(userId)));
        } catch (NumberFormatException e) {
            LogUtils2.e(e);
        }
        // Logging out happens only when the deleted account is the one now logged in.
        if (isCurrentAccount(userId)) {
            logout();
        }
    }

    /**
     * 历史账户
     * @param size 获取多少条记录
     * @return 历史账户
     */
    public static List<AccountItem> getHistoryAccountList(int size) {
        SessionList sessionList = SecurityGuardManagerWraper.getSessionListFromFile();
        // Returns null, not an empty list, when there is no session file, no list or no entries.
        if (sessionList != null && sessionList.sessionModels != null && sessionList.sessionModels.size() != 0) {
            List<AccountItem> accountItemList = new ArrayList<>();
            for (SessionModel sessionModel : sessionList.sessionModels) {
                accountItemList.add(new AccountItem(sessionModel));
                // Stops once size items are collected: with 5 stored and size 3 the first 3 are
                // returned; with size 0 or less the check never matches and all 5 are returned.
                if (accountItemList.size() == size) {
                    break;
                }
            }
            return accountItemList;

        }
        return null;
    }

    /**
     * 获取在缓存中的账户
     *
     * @return 账户列表
     */
    public static List<AccountItem> getValidAccountList(int size) {
        // Uses the same steps as getHistoryAccountList, and isSessionValid is not applied, so
        // entries with expired sessions are included too.
        SessionList sessionList = SecurityGuardManagerWraper.getSessionListFromFile();
        if (sessionList != null && sessionList.sessionModels != null && sessionList.sessionModels.size() != 0) {
            List<AccountItem> accountItemList = new ArrayList<>();
            for (SessionModel sessionModel : sessionList.sessionModels) {
                accountItemList.add(new AccountItem(sessionModel));
                if (accountItemList.size() == size) break;
            }
            return accountItemList;
        }
        return null;
    }

    /**
     * 登录
     */
    public static void login() {
        // Goes through Login.login and leaves the change-account flag untouched, unlike
        // addAccount.
        Bundle bundle = new Bundle();
        bundle.putBoolean("forceNormalMode", true);
        Login.login(true, bundle);
    }

    /**
     * 退出登录
     */
    public static void logout() {
        // The logout report is sent while the session still exists, and the cached user bean is
        // cleared only after the SDK logout.
        LoginReporter.commitLogout();
        Login.logout();
        GlobalsV2.clearUserBean();
    }


    /**
     * 注册或移除 Agoo Alias
     */
    public static void updateAgooSessionInfo() {
        // The alias is set to the user id only when an id exists and the session is valid; every
        // other case removes it.
        if (AccountManager.getLoginUserId() != null) {
            if (AccountManager.isLogin()) {
                AgooPushManager.setAlias(ApplicationHolder.getApplication(), AccountManager.getLoginUserId() + "");
            } else {
                AgooPushManager.removeAlias(ApplicationHolder.getApplication());
            }
        } else {
            AgooPushManager.removeAlias(ApplicationHolder.getApplication());
        }
    }

    /**
     * 检测 sessionModel 是否是有效的
     */
    public static boolean isSessionValid(SessionModel sessionModel) {
        if (TextUtils.isEmpty(sessionModel.sid)) {
            return false;
        }
        // expires is compared in seconds, so the millisecond clock is divided by 1000; for
        // example, with expires 5000, now 4999 is valid and now 5000 is not.
        long now = System.currentTimeMillis() / 1000;
        if (now < sessionModel.expires) {
            return true;
        }
        return false;
    }

    /**
     * 恢复 session
     */
    public static void recoverAccount(final SessionModel sessionModel) {

        // The session swap runs through CoordinatorWrapper as a LoginAsyncTask, and broadcasts
        // follow in onPostExecute only if excuteTask finished without throwing.
        CoordinatorWrapper coordinatorWrapper = new CoordinatorWrapper();
        coordinatorWrapper.execute(new LoginAsyncTask<Object, Void, Void>() {

            // Volatile so that the value written in excuteTask is visible when onPostExecute reads
            // it.
            private volatile boolean recovered;

            @Override
            public Void excuteTask(Object... object) {
                try {
                    Login.session.clearCookieManager();
                    Map<String, String> params = new HashMap<String, String>();
                    // A CHANGE_ACCOUNT logout is announced with the outgoing nick and uid before
                    // the stored session replaces them.
                    params.put("logoutType", LoginConstants.LogoutType.CHANGE_ACCOUNT.getType());
                    params.put("nick", Login.session.getOldNick());
                    params.put("uid", Login.session.getOldUserId());
                    BroadCastHelper.sendBroadcast(LoginAction.NOTIFY_LOGOUT,
                            false,
                            params,
                            "before recover account");
                    SessionManager sessionManager = SessionManager.getInstance(DataProviderFactory.getApplicationContext());
                    // The return data is filled from the session manager's current values and
                    // passed with the stored model to onLoginSuccess.
                    LoginReturnData returnData = new LoginReturnData();
                    returnData.accountId = sessionManager.getUserId();
                    returnData.displayNick = sessionManager.getDisplayNick();
                    returnData.sessionDisastergrd = sessionManager.getSessionDisastergrd();
                    LoginDataHelper.onLoginSuccess(returnData, sessionModel, sessionManager);

                    Map<String, String> map = sessionModel.loginServiceExt;
                    if (map != null) {
                        sessionManager.setExtJson(JSON.toJSONString(map));
                    }
                    // A site of -1 leaves the session manager's login site unchanged.
                    int loginSite = sessionModel.site;
                    if (loginSite != -1) {
                        sessionManager.setLoginSite(loginSite);
                    }
                    // The login time is refreshed in seconds and written back, so the session file
                    // keeps the restore time.
                    sessionModel.loginTime = System.currentTimeMillis() / 1000;
                    SecurityGuardManagerWraper.putSessionModelToFile(sessionModel);
                    recovered = true;
                } catch (Throwable throwable) {
                    // Any failure is only printed; recovered stays false, so neither success
                    // broadcast is sent.
                    throwable.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void v) {
                if (!recovered) {
                    return;
                }
                // Sends the SDK's local login-success broadcast first, then the app-wide
                // account-switch broadcast.
                BroadCastHelper.sendLocalBroadCast(new Intent("com.ali.user.sdk.login.SUCCESS"));
                AppConfig.getApplication().sendBroadcast(new Intent("com.taobao.kepler.account.switch.ACCOUNT"));
            }
        });
    }

    public static String getLoginUserId() {
        return Login.getUserId();
    }

    public static String getLoginUserNick() {
        return Login.getNick();
    }

    public static String getLoginUserPicLink() {
        return Login.getHeadPicLink();
    }

    public static boolean isCurrentAccount(String userId) {
        // TextUtils.equals treats two nulls as equal, so a null id matches when no user id is set.
        return TextUtils.equals(getLoginUserId(), userId);
    }

    public static boolean isLogin() {
        return Login.checkSessionValid();
    }
}
