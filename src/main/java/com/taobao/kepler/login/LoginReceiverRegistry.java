/*
 * Builds one shared intent filter at class load, listing account-switch, login, logout and
 * permission actions, and registers or unregisters receivers with it through the app-local
 * broadcast manager. The manager is looked up from the application context, so receivers hear only
 * broadcasts sent inside this process, and the Context passed in only serves to find that manager.
 * Calls with a null context or receiver do nothing.
 */
package com.taobao.kepler.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taobao.kepler2.common.util.Logger;
import com.taobao.login4android.broadcast.LoginAction;

import java.util.Iterator;

import com.taobao.kepler.account.session.broadcast.AccountNotify;

public class LoginReceiverRegistry {
    public static IntentFilter mfilter;
    static public final String SWITCH_TYPE = "switchType";

    static {
        try {
            mfilter = new IntentFilter();
            mfilter.addAction("com.taobao.kepler.account.switch.ACCOUNT");
            mfilter.addAction("com.taobao.kepler.account.switch.SHOP");
            mfilter.addAction("NOTIFY_USER_LOGIN");
            mfilter.addAction("account.insufficient.permission");
            mfilter.addAction("NOTIFY_LOGOUT");
            mfilter.addAction(AccountNotify.Companion.getACCOUNT_LOGIN());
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
            android.util.Log.e("kplogin.AAH", "add AliuserAction error", e);
        }
    }

    public static void registerLoginReceiver(Context activity, BroadcastReceiver receiver) {
        // Logs each action of the shared filter as a debug trace before registering.
        Iterator<String> iterator = mfilter.actionsIterator();
        while (iterator.hasNext()) {
            Logger.d( "LoginBroadcastReceiver register", iterator.next());
        }
        registerLoginReceiver(activity, receiver, mfilter);
    }

    public static void unregisterLoginReceiver(Context activity, BroadcastReceiver receiver) {
        if (receiver == null || activity == null) {
            return;
        }
        // Failures from the manager are printed rather than thrown, so callers cannot tell whether
        // unregistering worked.
        try {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(receiver);
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * Lets a caller register with its own filter instead of the shared one, with the same null
     * checks and error handling.
     */
    public static void registerLoginReceiver(Context activity, BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver == null || activity == null) {
            return;
        }
        try {
           LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(receiver, filter);
        }catch (Throwable t){
            t.printStackTrace();
        }
    }
}
