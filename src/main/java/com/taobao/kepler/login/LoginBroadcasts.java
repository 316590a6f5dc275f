/*
 * Registers and unregisters login-related receivers with the app-wide LocalBroadcastManager, using
 * one shared filter built once at class load that covers account switching, logout, permission and
 * login-library actions. Both directions go through the manager of the application context, so a
 * receiver registered here can be removed with any context.
 */
package com.taobao.kepler.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.taobao.kepler.account.login.AccountConstants;

public class LoginBroadcasts {

    /**
     * Shared by every receiver registered through the two-argument overload; if building it
     * throws, the error is only logged.
     */
    private static IntentFilter actionFilter;

    static {
        try {
            actionFilter = new IntentFilter();
            actionFilter.addAction("com.taobao.kepler.account.switch.ACCOUNT");
            actionFilter.addAction("com.taobao.kepler.account.switch.SHOP");
            actionFilter.addAction("com.taobao.kepler.request.user.login");
            actionFilter.addAction("account.insufficient.permission");
            actionFilter.addAction("com.taobao.kepler.account.logout");
            actionFilter.addAction(AccountConstants.Companion.getACCOUNT_LOGIN());
            actionFilter.addAction("com.ali.user.sdk.login.CANCEL");
            actionFilter.addAction("com.ali.user.sdk.login.FAIL");
            actionFilter.addAction("com.ali.user.sdk.login.SUCCESS");
            actionFilter.addAction("com.ali.user.sdk.login.OPEN");
            actionFilter.addAction("com.ali.user.sdk.login.NETWORK_ERROR");
            actionFilter.addAction("com.ali.user.sdk.biz.inited.action");
            actionFilter.addAction("NOTIFY_LOGIN_STATUS_RESET");
            actionFilter.setPriority(1000);
        } catch (Throwable e) {
            Log.e("kplogin.AAH", "add AliuserAction error", e);
        }
    }

    public static void registerLoginReceiver(Context context, BroadcastReceiver receiver) {
        // Receivers needing other actions can pass their own filter through the three-argument
        // overload instead.
        registerLoginReceiver(context, receiver, actionFilter);
    }

    public static void registerLoginReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // A null receiver or context makes the call a no-op rather than an exception; registration
        // failures are printed and swallowed.
        if (receiver == null || context == null) {
            return;
        }
        try {
            LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver, filter);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void unregisterLoginReceiver(Context context, BroadcastReceiver receiver) {
        if (receiver == null || context == null) {
            return;
        }
        try {
            // Removes the receiver from every filter it was registered with; failures are printed,
            // not thrown.
            LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(receiver);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
