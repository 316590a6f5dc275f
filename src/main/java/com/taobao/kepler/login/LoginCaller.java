/*
 * Handles the login library's success callback: filterLogin starts a background task that parses
 * the returned user data, saves login history, merges the result into a stored Account, then
 * either refreshes the active account and reports recovery or stores the account and opens the
 * account selection screen. The library's finish callback runs on the main thread after this work,
 * whether or not it succeeded. An invite code set beforehand is forwarded to the selection screen.
 */
package com.taobao.kepler.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.ali.user.mobile.db.LoginHistoryOperater;
import com.ali.user.mobile.login.NotifyFinishCaller;
import com.ali.user.mobile.login.OnLoginCaller;
import com.ali.user.mobile.security.SecurityGuardManagerWraper;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.login.model.LoginReturnData;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.alibaba.fastjson.JSON;
import appinfo.AppConfig;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.dal.model.Account;
import com.taobao.kepler.login.ui.activity.ProductAccountSelActivity;
import com.taobao.kepler.utils.AppKeyUtils;
import com.taobao.login4android.login.AliUserResponseData;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.Properties;

public class LoginCaller implements OnLoginCaller {

    /**
     * Optional; set through setInviteCode before a login finishes so openAccountSelect can attach
     * it.
     */
    private String inviteCode;

    @Override
    public void filterLogin(MtopMloginServiceLoginResponseData loginResp, NotifyFinishCaller caller) {
        FilterLoginTask task = new FilterLoginTask(loginResp, caller, this);
        // The task runs processLoginData off the main thread, then notifyFinished on the main
        // thread.
        task.execute();
    }

    /**
     * Only logs; no account or session state changes.
     */
    @Override
    public void failLogin() {
        Log.e("kplogin.LMC", "AliuserSDK login fail");
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    @Override
    public boolean isSaveHistory() {
        return true;
    }

    /**
     * Returns the token expiry in epoch seconds, pushed later by the time elapsed since the server
     * login time. Example: now=1000, logintime=900, expires=5000 gives 5100; expires=0 gives
     * 1000+86400=87400, one day. If now is not after logintime, expires comes back unchanged, even
     * when zero or negative.
     */
    private long computeExpiredTime(long expires, long logintime) {
        long currentTime = System.currentTimeMillis() / 1000;
        if (currentTime > logintime) {
            if (expires <= 0) {
                expires = currentTime + 60 * 60 * 24;//默认1天有效期
            } else {
                expires = expires + (currentTime - logintime);//补偿等待时间
            }
        }
        return expires;
    }

    /**
     * task for filter login data
     * step1: update login history
     * step2: update account information
     * step3: if it is the active account, recover pending requests, else open account selection
     */
    private static class FilterLoginTask extends AsyncTask<Void, Void, Void> {

        /**
         * All three are set once by the constructor; loginCaller supplies computeExpiredTime and
         * openAccountSelect, and notifyCaller may be null.
         */
        private NotifyFinishCaller notifyCaller;
        private MtopMloginServiceLoginResponseData loginData;
        private LoginCaller loginCaller;

        @Override
        protected Void doInBackground(Void... params) {
            return processLoginData();
        }

        @Override
        protected void onPostExecute(Void voids) {
            // Runs after processing whether it succeeded, skipped or caught an exception, so the
            // library always gets its finish signal.
            notifyFinished();
        }

        FilterLoginTask(MtopMloginServiceLoginResponseData loginResponse, NotifyFinishCaller notifyCaller, LoginCaller loginCaller) {
            this.loginCaller = loginCaller;
            this.loginData = loginResponse;
            this.notifyCaller = notifyCaller;
        }

        /**
         * update login history and account, then recover or open account selection
         */
        protected Void processLoginData() {
            LoginReturnData returnValue = loginData.returnValue;
            // A missing return value or data string skips every update.
            if (returnValue != null && returnValue.data != null) {
                try {
                    // Any failure from here on, such as a null parsed object or missing
                    // extendAttribute, lands in the catch and is reported as a login-fail event.
                    AliUserResponseData data = JSON.parseObject(returnValue.data, AliUserResponseData.class);

                    // With a device token the full history entry is saved with its salt; otherwise
                    // only the history index is refreshed, and only when hid is set.
                    if (returnValue.deviceToken != null) {
                        String key = returnValue.deviceToken.key;
                        String salt = returnValue.deviceToken.salt;
                        //update history directly
                        HistoryAccount history = new HistoryAccount(returnValue.showLoginId,
                                returnValue.mobile,
                                data.headPicLink,
                                returnValue.hid,
                                returnValue.alipayHid == null ? 0 : returnValue.alipayHid,
                                data.autoLoginToken,
                                data.loginTime,
                                key,
                                returnValue.loginType,
                                returnValue.taobaoNick,
                                returnValue.email,
                                returnValue.alipayCrossed);
                        LoginHistoryOperater.getInstance().saveHistory(history, salt);
                    } else if (returnValue.hid != null) {
                        //just update history index
                        SecurityGuardManagerWraper.updateLoginHistoryIndex(returnValue.hid);
                    }

                    // Reuses the stored record for this hid when one exists, so fields not set
                    // below keep their saved values; an unknown hid starts from a new Account.
                    Account account = AccountManager.getInstance().getAccountByHid(String.valueOf(returnValue.hid));
                    if (account == null) {
                        account = new Account();
                    }
                    account.setUserId(returnValue.hid);
                    account.setNick(returnValue.taobaoNick);
                    account.setLongNick(returnValue.showLoginId);
                    account.setPhone(returnValue.mobile);
                    account.setEmail(returnValue.email);

                    account.setMtopSid(data.sid);
                    account.setEcode(data.ecode);
                    account.setAvatar(data.headPicLink);
                    account.setLastLoginTime(data.loginTime);
                    // Passing through computeExpiredTime keeps this value comparable with the
                    // epoch-second check in LoginAdapter.isSessionValid.
                    account.setMtopTokenExpiredTime(loginCaller.computeExpiredTime(data.expires, data.loginTime));
                    account.setMtopToken(data.autoLoginToken);
                    // Cookies and the SSO domain list are kept as JSON strings.
                    account.setMtopCookies(JSON.toJSONString(data.cookies));
                    account.setDomainList(JSON.toJSONString(data.extendAttribute.get("ssoDomainList")));

                    // Same user as the active account: the session is refreshed in place and
                    // onRecoverSuccess resumes it. Any other case fails recovery, saves the
                    // account and lets the user pick it on the selection screen.
                    Account exist = AccountManager.getInstance().getActiveAccount();
                    if (exist != null && exist.getUserId().equals(account.getUserId())) {//正在运行中，恢复所有请求
                        AccountManager.getInstance().updateActiveAccount(account);
                        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("Page_Login", "RecoverSuccess");
                        builder.setProperty("hid", "" + returnValue.hid);
                        builder.setProperty("nick", "" + returnValue.taobaoNick);
                        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                        LoginHelper.onRecoverSuccess();
                    } else {// 没有运行中，用户主动切换/添加还未确认(异常)
                        LoginHelper.onRecoverFail();

                        // The result code is only sent to analytics here.
                        int result = AccountManager.getInstance().updateOrInsertAccount(account);

                        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("Page_Login", "FilterLogin");
                        builder.setProperty("result", "" + result);
                        builder.setProperty("hid", "" + returnValue.hid);
                        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());

                        loginCaller.openAccountSelect("" + returnValue.hid);
                    }
                } catch (Exception e) {
                    Properties props = new Properties();
                    props.setProperty("username", returnValue.showLoginId);
                    props.setProperty("errorCode", "" + e.getMessage());
                    props.setProperty("appName", "" + AppKeyUtils.getAppKey());
                    TBS.Ext.commitEvent("Event_LoginFail", props);
                }
            }
            return null;
        }

        protected void notifyFinished() {
            if (notifyCaller != null) {
                // Passes null, so the library receives only the finish signal with no payload.
                notifyCaller.notifyPacelable(null);
            }
        }
    }

    /**
     * Starts the selection screen from the application context, which requires
     * FLAG_ACTIVITY_NEW_TASK because there is no calling activity; the invite code is added only
     * when non-empty.
     */
    private void openAccountSelect(String hid) {
        Intent intent = new Intent();
        intent.setClass(AppConfig.getApplication(), ProductAccountSelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("hid", hid);
        if (!TextUtils.isEmpty(inviteCode)) {
            intent.putExtra("inviteCode", inviteCode);
        }
        AppConfig.getApplication().startActivity(intent);
    }
}
