/*
 * Wraps the login SDK for a multi-account screen: it reports the current login state, lists
 * accounts from the saved session file, and adds, deletes, logs out or switches accounts. To
 * switch, it clears the cached user bean, raises the change-account flag and looks up the saved
 * session by user id. A session with a sid that has not expired is restored locally on a
 * background task. Any other session goes through auto-login with its stored token. Both success
 * paths end by sending the app-scoped account-switch broadcast, which is one of the actions in
 * LoginActionHelper's default filter.
 */
package com.taobao.kepler2.common.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.base.helper.BroadCastHelper;
import com.ali.user.mobile.base.helper.LoginDataHelper;
import com.ali.user.mobile.coordinator.CoordinatorWrapper;
import com.ali.user.mobile.log.ApiReferer;
import com.ali.user.mobile.model.AutoLoginCallback;
import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.rpc.login.model.LoginReturnData;
import com.ali.user.mobile.rpc.login.model.SessionList;
import com.ali.user.mobile.rpc.login.model.SessionModel;
import com.ali.user.mobile.security.SecurityGuardManagerWraper;
import com.ali.user.mobile.utils.SiteUtil;
import com.alibaba.fastjson.JSON;
import com.taobao.kepler.Globals;
import com.taobao.kepler.agoo.AgooPushManager;
import com.taobao.kepler2.GlobalsV2;
import com.taobao.kepler2.common.ut.UtLoginBehavior;
import com.taobao.kepler2.common.util.LogUtil;
import com.taobao.kepler2.common.util.ToastUtil;
import com.taobao.login4android.Login;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.constants.LoginConstants;
import com.taobao.login4android.constants.LoginStatus;
import com.taobao.login4android.login.LoginController;
import com.taobao.login4android.session.ISession;
import com.taobao.login4android.session.SessionManager;
import com.taobao.login4android.thread.LoginAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountManagerV2 {


    public static final int AccountCount = 1000;


    public static boolean isLogin() {
        return Login.checkSessionValid();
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

    /**
     * Returns at most max accounts in file order, or null rather than an empty list when nothing
     * is saved. With 5 sessions and max 3, the first 3 come back. Because the check is an equality
     * test made after each add, a max of 0 or less never matches, so every session is returned.
     */
    public static List<AccountViewModel> getHistoryAccountList(int max) {
        SessionList sessionList = SecurityGuardManagerWraper.getSessionListFromFile();
        if (sessionList == null || sessionList.sessionModels == null || sessionList.sessionModels.size() == 0) return null;
        List<AccountViewModel> accountList = new ArrayList<>();
        for (SessionModel sessionModel : sessionList.sessionModels) {
            accountList.add(new AccountViewModel(sessionModel));
            if (accountList.size() == max) {
                break;
            }
        }
        return accountList;
    }

    /**
     * Same reading and cap as getHistoryAccountList; no session check is applied here, so expired
     * sessions are listed too.
     */
    public static List<AccountViewModel> getValidAccountList(int max) {
        SessionList sessionList = SecurityGuardManagerWraper.getSessionListFromFile();
        if (sessionList == null || sessionList.sessionModels == null || sessionList.sessionModels.size() == 0) return null;
        List<AccountViewModel> accountList = new ArrayList<>();
        for (SessionModel sessionModel : sessionList.sessionModels) {
            accountList.add(new AccountViewModel(sessionModel));
            if (accountList.size() == max) {
                break;
            }
        }
        return accountList;
    }

    /**
     * Removes the user's entries from both the session file and the history-account store. A
     * userId that is not a number skips only the history removal, and the exception is logged. The
     * logout check runs after removal, so the current user is both forgotten and signed out.
     */
    public static void deleteAccount(String userId) {
        if (TextUtils.isEmpty(userId)) return;
        SecurityGuardManagerWraper.removeSessionModelFromFile(userId);
        try {
            SecurityGuardManagerWraper.removeHistoryAccount(SecurityGuardManagerWraper.findHistoryAccount(Long.parseLong(userId)));
        } catch (NumberFormatException e) {
            LogUtil.e(e);
        }
        if (isCurrentAccount(userId)) {
            // 帐号被删除了
            logout();
        }
    }

    /**
     * Raises the change-account flag before opening the login UI. The options match the bizFail
     * path of autologinTarget except that normal mode is forced here.
     */
    public static void addAccount() {
        LoginStatus.compareAndSetFromChangeAccount(false, true);
        Bundle options = new Bundle();
        options.putBoolean("forceNormalMode", true);
        options.putBoolean("launchPassGuideFragment", true);
        LoginController.getInstance().userLogin(true, true, options);
    }

    public static void login() {
        Bundle options = new Bundle();
        options.putBoolean("forceNormalMode", true);
        Login.login(true, options);
    }

    /**
     * The UT logout event is committed before the SDK session ends, and the cached user bean is
     * cleared last.
     */
    public static void logout() {
        UtLoginBehavior.commitLogout();
        Login.logout();
        GlobalsV2.clearUserBean();
    }

    public static boolean isCurrentAccount(String userId) {
        return TextUtils.equals(getLoginUserId(), userId);
    }

    public static void changeAccount(final String userId) {
        GlobalsV2.clearUserBean();
        UtLoginBehavior.commitLogout();
        LoginStatus.compareAndSetFromChangeAccount(false, true);
        SessionList sessionList = SecurityGuardManagerWraper.getSessionListFromFile();
        SessionModel clickedAccount = null;
        // The loop does not break, so if two saved sessions share a userId, the later one is used.
        if (sessionList != null && sessionList.sessionModels != null) {
            for (SessionModel sessionModel : sessionList.sessionModels) {
                if (TextUtils.equals(sessionModel.userId, userId)) {
                    clickedAccount = sessionModel;
                }
            }
        }
        // An unknown userId returns here after the user bean was already cleared and the flag
        // raised, with no login started.
        if (clickedAccount == null) return;
        if (checkSessionValid(clickedAccount)) {
            recoverTarget(clickedAccount);
        } else {
            autologinTarget(clickedAccount, userId);
        }
    }

    private static boolean checkSessionValid(SessionModel sessionModel) {
        if (TextUtils.isEmpty(sessionModel.sid)) return false;
        // Expiry is stored in seconds, so the current time is divided down first. For example,
        // 5,000,000 ms gives 5,000 s, and an expires value of 5,000 counts as expired because the
        // test is >=.
        if ((System.currentTimeMillis() / 1000) >= sessionModel.expires) return false;
        return true;
    }

    private static void recoverTarget(final SessionModel targetAccount) {
        // Restores the target session without a network login. Any Throwable in steps 1–4 is only
        // printed, and onPostExecute still sends the success and account-switch broadcasts.
        new CoordinatorWrapper<>().execute(new LoginAsyncTask<Object, Void, Void>() {

            @Override
            public Void excuteTask(Object... param) {
                try {
                    // 1、清楚当前cookie
                    Login.session.clearCookieManager();
                    // 2、发送登出广播，让各个模块做相应的处理
                    Map<String, String> extraMap = new HashMap<>();
                    extraMap.put("logoutType", LoginConstants.LogoutType.CHANGE_ACCOUNT.getType());
                    // Nick and uid are taken from the session before the target account is loaded,
                    // so the logout broadcast describes the old user.
                    extraMap.put("nick", Login.session.getOldNick());
                    extraMap.put("uid", Login.session.getOldUserId());
                    BroadCastHelper.sendBroadcast(LoginAction.NOTIFY_LOGOUT, false, extraMap, "before recover account");

                    // 3、重新载入目标用户
                    ISession session = SessionManager.getInstance(
                            DataProviderFactory.getApplicationContext());
                    // The return data is filled from the session manager's current values and
                    // passed, together with the target account, to the SDK's normal post-login
                    // handling.
                    LoginReturnData loginReturnData = new LoginReturnData();
                    loginReturnData.accountId = session.getUserId();
                    loginReturnData.displayNick = session.getDisplayNick();
                    loginReturnData.sessionDisastergrd = session.getSessionDisastergrd();
                    // 登录成功后置处理
                    LoginDataHelper.onLoginSuccess(loginReturnData, targetAccount, session);
                    if (targetAccount.loginServiceExt != null && null != session) {
                        session.setExtJson(JSON.toJSONString(targetAccount.loginServiceExt));
                    }
                    // A site of -1 means none was stored, so the session keeps its existing login
                    // site.
                    if (targetAccount.site != -1) {
                        session.setLoginSite(targetAccount.site);
                    }
                    // 4、更新登录时间
                    targetAccount.loginTime = System.currentTimeMillis() / 1000;
                    // Writes the session back so the new loginTime, in seconds, is kept in the
                    // file.
                    SecurityGuardManagerWraper.putSessionModelToFile(targetAccount);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // 5、发送登录成功内部消息
                BroadCastHelper.sendLocalBroadCast(new Intent("com.ali.user.sdk.login.SUCCESS"));
                sendAccountSwitchBroadcast();
            }

        });
    }

    private static void sendAccountSwitchBroadcast() {
        Intent intent = new Intent("com.taobao.kepler.account.switch.ACCOUNT");
        // Setting the package limits delivery to this app's own receivers.
        intent.setPackage(Globals.getApplication().getPackageName());
        Globals.getApplication().sendBroadcast(intent);
    }

    public static void updateAgooSessionInfo() {
        // An alias is set only when there is both a user id and a valid session; every other case
        // removes it.
        if(getLoginUserId() != null) {
            if(isLogin()) {
                AgooPushManager.setAlias(Globals.getApplication(),  "" + getLoginUserId());
            } else {
                AgooPushManager.removeAlias(Globals.getApplication());
            }
        } else {
            AgooPushManager.removeAlias(Globals.getApplication());
        }

    }

    private static void autologinTarget(final SessionModel clickedAccount, final String userId) {
        // Cookies are cleared before the auto-login with the saved token on the default site.
        Login.session.clearCookieManager();
        LoginController.getInstance().doAutoLoginWithCallback(clickedAccount.autoLoginToken,
                clickedAccount.userId, SiteUtil.getDefaultLoginSite(), ApiReferer.generateApiReferer(), true, new AutoLoginCallback() {
                    @Override
                    public void onSuccess() {
                        sendAccountSwitchBroadcast();
                    }

                    @Override
                    public void onBizFail(int code, String message) {
                        // On a business failure, opens the login UI prefilled with the account's
                        // havanaId when the userId parses, then deletes the saved account.
                        // deleteAccount also logs out if that account is current.
                        LoginStatus.compareAndSetFromChangeAccount(false, true);
                        Bundle options = new Bundle();
                        if (clickedAccount != null) {
                            LoginParam loginParam = new LoginParam();
                            try{
                                loginParam.havanaId = Long.parseLong(clickedAccount.userId);
                            } catch (Exception e) {
                                LogUtil.e(e);
                            }
                            options.putString("key_loginParam", JSON.toJSONString(loginParam));
                        }
                        options.putBoolean("forceNormalMode", false);
                        options.putBoolean("launchPassGuideFragment", true);
                        LoginController.getInstance().userLogin(true, true, options);

                        ToastUtil.showShortToast("该账户异常，请重新登录");
                        deleteAccount(userId);
                    }

                    @Override
                    public void onNetworkError() {
                        // A network error only shows a toast; the saved account is kept and no
                        // login screen opens.
                        ToastUtil.showShortToast("登录服务网络异常");
                    }
                });
    }

}
