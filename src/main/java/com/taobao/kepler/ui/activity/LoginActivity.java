/*
 * Entry point that sends a launch either into account sign-in or on to its destination.
 * performLogin can be called from any context: it clears the static cache, then passes the intent
 * to processIntent when an account is active, otherwise restarts this activity in a fresh task. It
 * also registers the account receiver once per process. The activity itself, on create or a new
 * intent, asks the user to add or pick an account when none is active, or forwards the intent and
 * finishes.
 */
package com.taobao.kepler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.common.reciever.AccountReceiver;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.login.LoginHelper;
import com.taobao.kepler.login.LoginReceiverRegistry;
import com.taobao.kepler.router.UriProcessor;
import com.taobao.kepler.staticache.StaticCacheManager;
import com.taobao.kepler2.common.account.LoginActionHelper;

public class LoginActivity extends BaseActivity {

    private static String TAG = BaseActivity.class.getSimpleName();
    /**
     * This receiver and flag are shared by every performLogin call. The flag stops a second
     * registration within the process, and nothing here resets it.
     */
    private static AccountReceiver sAccountReceiver = new AccountReceiver();
    private static boolean receiverRegisted = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processLoginCall(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processLoginCall(intent);
    }

    private static void launchLoginActivity(Context context, Intent intent) {
        Intent intentToLogin = null;
        if (null != intent) {
            // The copy keeps the caller's action, data and extras, while setClass and setFlags
            // replace the target and the flags. NEW_TASK lets a non-activity context start it, and
            // CLEAR_TASK removes the rest of the task.
            intentToLogin = new Intent(intent);
        } else {
            intentToLogin = new Intent();
        }
        intentToLogin.setClass(context, LoginActivity.class);
        intentToLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (null != intent && null != intent.getExtras()) {
            intentToLogin.putExtras(intent);
        }
        context.startActivity(intentToLogin);
    }

    public static void performLogin(Context context) {
        performLogin(context, null);
    }

    public static void performLogin(Context context, Intent intent) {
        // The cache is cleared on every call, whether or not an account is already active.
        StaticCacheManager.clearAll();
        if (null == AccountManager.getInstance().getActiveAccount()) {
            launchLoginActivity(context, intent);
        } else {
            processIntent(context, intent);
        }
        if (!receiverRegisted) {
            LoginReceiverRegistry.registerLoginReceiver(ApplicationHelper.getApplication(), sAccountReceiver);
            // The login screens send their actions locally; the account switch goes app-wide.
            LoginActionHelper.registerLoginReceiver(ApplicationHelper.getApplication(), sAccountReceiver,
                    new IntentFilter("com.taobao.kepler.account.switch.ACCOUNT"));
            receiverRegisted = true;
        }
    }

    private static void processIntent(Context context, Intent intent) {
        Intent intentToMainHome = null;
        if (null != intent) {
            intentToMainHome = new Intent(intent);
        } else {
            intentToMainHome = new Intent();
        }
        // A data URI takes priority over the main home screen. MainTabHomeActivity starts only
        // when there is no URI, or when handling the URI throws.
        Uri uri = intentToMainHome.getData();
        if (null != uri) {
            try {
                Uri finalUri = uri;
                if (TextUtils.equals("alimama", finalUri.getScheme())) {
                    //无法处理的alimama链接改用http打开
                    boolean handled = UriProcessor.getProcessor().invokeUri(context, finalUri);
                    if (handled) {
                        return;
                    }
                    // Only the scheme is rewritten; host, path and query are kept, so an alimama
                    // address that the processor did not handle opens as the same http address.
                    finalUri = finalUri.buildUpon().scheme("http").build();
                }
                UriProcessor.getProcessor().invokeUriWithDefaultHandler(context, finalUri);
                return;
            } catch (Exception e) {

            }
        }
        intentToMainHome.setClass(context, MainTabHomeActivity.class);
        context.startActivity(intentToMainHome);
    }

    private void processLoginCall(Intent intent) {
        if (null == AccountManager.getInstance().getActiveAccount()) {
            // With no saved account the login flow starts directly, and an add-account dialog is
            // shown too; with saved accounts the user picks one.
            if (AccountManager.getInstance().getAccountCount() == 0) {
                alertAddAccount();
            } else {
                alertSelAccount();
            }
        } else {
            processIntent(this, intent);
            // When an account is active, this screen only forwards the intent and closes without
            // animation.
            finishWithCustAnim(0, 0, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void alertAddAccount() {
        /**
         * 用户如果没有其他淘宝账户直接启动登录登录流程
         */
        com.taobao.kepler.login.LoginHelper.userLogin(this);

        /**
         * 提示用户去添加用户
         */
        new com.taobao.kepler.ui.utils.DialogHelper(this).addAccount();
    }

    private void alertSelAccount() {
        /**
         * 提示用户选择Kepler登录账号
         */
        new com.taobao.kepler.ui.utils.DialogHelper(this).selAccount();
    }

}
