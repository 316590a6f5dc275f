package com.taobao.kepler.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.taobao.kepler.ui.fragment.LoginAddUserFragment;
import com.taobao.kepler.ui.fragment.LoginMainFragment;
import com.taobao.kepler.usertrack.KeplerAmt;
import com.taobao.login4android.Login;

import appinfo.AppConfig;
import mtopsdk.mtop.intf.Mtop;

public class LoginHelper {

    public static final RecoverLoginReceiver recoverReceiver = new RecoverLoginReceiver();

    /**
     * Clears loginInProgress before the "SESSION" pool fails its queued requests with
     * FAIL_SYS_SESSION_EXPIRED, so the flag is already down while those failures are handled.
     */
    public static void failAllSessionRequests() {
        LoginFlags.setLogining(false);
        com.taobao.tao.remotebusiness.b.getPool("SESSION").failAllRequest(
                Mtop.instance(AppConfig.getApplication()), null, "FAIL_SYS_SESSION_EXPIRED",
                "Session\u8fc7\u671f");

    }

    public static void addUser(Context activity) {
        // Only one add-user login at a time: it starts only when userLoggedIn flips from false to
        // true. This method does not clear the flag again.
        if (!LoginFlags.compareAndSetUserLogin(false, true)) {
        } else {
            AliUserLogin.mAppreanceExtentions.setFullyCustomizeLoginFragment(LoginAddUserFragment.class);
            AliUserLogin.mLoginCaller = new LoginCaller();
            Login.login(true);
        }
    }

    public static void retrySessionRequests() {
        LoginFlags.setLogining(false);
        com.taobao.tao.remotebusiness.b.getPool("SESSION").retryAllRequest(
                Mtop.instance(AppConfig.getApplication()), null);
    }

    /**
     * Treats a cancelled login as a failed session recovery.
     */
    public static class RecoverLoginReceiver extends BroadcastReceiver {
        public static final String TAG="kplogin.RLR";

        private RecoverLoginReceiver() {
        }

        /**
         * A null intent is ignored, and only the cancel action ends recovery; the other actions
         * change nothing here.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null){
                return;
            }

            String action = intent.getAction();
            new StringBuilder().append("AliuserSDK ").append(action);
            if (action.equals("com.ali.user.sdk.login.CANCEL")) {
                LoginHelper.onRecoverFail();
            }
        }
    }

    /**
     * Unregisters first so the shared receiver cannot fire again for this recovery. userLoggedIn
     * is cleared only after the pool has failed.
     */
    public static void onRecoverFail() {
        LoginReceiverRegistry.unregisterLoginReceiver(AppConfig.getApplication(), recoverReceiver);
        failAllSessionRequests();
        LoginFlags.setUserLogin(false);
    }

    /**
     * Same order as onRecoverFail, but the pooled requests are retried instead of failed.
     */
    public static void onRecoverSuccess() {
        LoginReceiverRegistry.unregisterLoginReceiver(AppConfig.getApplication(), recoverReceiver);
        retrySessionRequests();
        LoginFlags.setUserLogin(false);
    }

    /**
     * The request layer's login on an expired session: one recovery login at a time; the flag is
     * cleared when the session pool is retried or failed.
     */
    public static void login() {
        if (LoginFlags.compareAndSetLogining(false, true)) {
            recoverLogin(AppConfig.getApplication());
        }
    }

    /**
     * recover login when session timeout
     */
    public static void recoverLogin(Context activity) {
        // Drops any earlier registration of the shared receiver, then registers it again so the
        // end of this login (a cancel) reaches it.
        LoginReceiverRegistry.unregisterLoginReceiver(activity, recoverReceiver);
        LoginReceiverRegistry.registerLoginReceiver(activity, recoverReceiver);
        AliUserLogin.mAppreanceExtentions.setFullyCustomizeLoginFragment(LoginMainFragment.class);
        AliUserLogin.mLoginCaller = new LoginCaller();
        // Records the recovery as a failure with code "0" and "userId@nick", which is "-1@" when
        // no account is active.
        KeplerAmt.commitFail(KeplerAmt.Login.RECOVERY_LOGIN, "0", LoginAccount.getInstance().getActiveNickAndId());
        Login.login(false);
    }

    /**
     * Restores the stored session of userId, or logs in again with its stored auto-login token.
     */
    public static void autoLoginByUserId(String userId) {
        account.AccountManager.changeAccount(userId);
    }

    public static void userLogin(Context activity) {
        AliUserLogin.mAppreanceExtentions.setFullyCustomizeLoginFragment(LoginMainFragment.class);
        AliUserLogin.mLoginCaller = new LoginCaller();
        Login.login(true);
    }

}
