/*
 * Builds one shared IntentFilter of account and login broadcast actions in a static initializer
 * and registers or unregisters receivers with the app-wide LocalBroadcastManager. Registration and
 * unregistration do nothing for a null context or receiver, and any failure is logged rather than
 * thrown.
 */
package com.taobao.kepler.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taobao.kepler.account.session.broadcast.AccountNotify;
import com.taobao.kepler2.common.util.LogUtil;
import com.taobao.login4android.broadcast.LoginAction;

import java.util.Iterator;

public class AliuserActionHelper {
    public static final String SWITCH_TYPE = "switchType";
    private static final String TAG = "kplogin.AAH";
    /**
     * Public, static and mutable; it is null only if constructing the filter itself throws.
     */
    public static IntentFilter mfilter ;

    static{
        // Any Throwable here is only logged, so the filter keeps just the actions that were added
        // before the failure.
        try {
            mfilter = new IntentFilter();
            mfilter.addAction("com.taobao.kepler.account.switch.ACCOUNT");
            mfilter.addAction("com.taobao.kepler.account.switch.SHOP");
            mfilter.addAction("NOTIFY_USER_LOGIN");
            mfilter.addAction("com.taobao.kepler.request.user.login");
            mfilter.addAction("account.insufficient.permission");
            mfilter.addAction("NOTIFY_LOGOUT");

            // old Account Notify Login Action
            mfilter.addAction(AccountNotify.Companion.getACCOUNT_LOGIN());
            //add login action to receiver
            mfilter.addAction("com.ali.user.sdk.login.CANCEL");
            mfilter.addAction("com.ali.user.sdk.login.FAIL");
            mfilter.addAction("com.ali.user.sdk.login.SUCCESS");
            mfilter.addAction("com.ali.user.sdk.login.OPEN");
            mfilter.addAction("com.ali.user.sdk.login.NETWORK_ERROR");
            mfilter.addAction("com.ali.user.sdk.biz.inited.action");
            mfilter.addAction("NOTIFY_LOGIN_STATUS_RESET");
            mfilter.setPriority(1000);
            mfilter.addAction(LoginAction.NOTIFY_LOGOUT.name());
        } catch (Throwable e) {
            Log.e(TAG, "add AliuserAction error", e);
        }
    }

    public static void registerLoginReceiver(Context context, BroadcastReceiver receiver) {
        // Walks the actions only to log each one before registering.
        for (Iterator it = mfilter.actionsIterator(); it.hasNext();){
            String item = (String)it.next();
            LogUtil.d("LoginBroadcastReceiver register",item);
        }
        // Uses the shared static filter for this receiver.
        registerLoginReceiver(context, receiver, mfilter);
    }

    public static void registerLoginReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // A null receiver or context is silently ignored.
        if (receiver != null && context != null) {
            try {
                // Goes through the application context so every caller reaches the same app-wide
                // manager instance.
                LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver, filter);
            } catch (Throwable e) {
                Log.w(TAG, "registerLoginReceiver failed", e);
                e.printStackTrace();
            }

        }
    }

    public static void unregisterLoginReceiver(Context context, BroadcastReceiver receiver) {
        if (receiver != null && context != null) {
            try {
                // The receiver must be the same object passed to register for it to be removed.
                LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(receiver);
            } catch (Throwable e) {
                Log.w(TAG, "unregisterLoginReceiver failed", e);
                e.printStackTrace();
            }
        }
    }




}
