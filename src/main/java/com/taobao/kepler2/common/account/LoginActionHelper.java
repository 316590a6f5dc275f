/*
 * Registers and unregisters broadcast receivers on the application context for account and login
 * events. The static block builds one shared filter at priority 1000 holding account-switch,
 * shop-switch, insufficient-permission, login SDK notify and SDK-init actions. The two-argument
 * register uses that filter. Any failure in registering or unregistering is caught and logged.
 */
package com.taobao.kepler2.common.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.taobao.kepler.Manifest;
import com.taobao.kepler.account.session.broadcast.AccountNotify;

public class LoginActionHelper {
    private static final String TAG = LoginActionHelper.class.getSimpleName();
    private static IntentFilter mFilters;

    /**
     * Uses the shared filter built in the static block below.
     */
    public static void registerLoginReceiver(Context context, BroadcastReceiver receiver) {
        registerLoginReceiver(context, receiver, mFilters);
    }

    public static void registerLoginReceiver(Context context, BroadcastReceiver receiver, IntentFilter filters) {
        if (receiver == null || context == null) {
            return;
        }

        try {
            // From Android 13, runtime receivers must state whether they are exported.
            // NOT_EXPORTED keeps other apps' broadcasts out; before it the app's signature permission
            // does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 a runtime receiver must be declared exported or not; on older
                // versions the app's internal broadcast permission restricts senders instead.
                context.getApplicationContext().registerReceiver(receiver, filters, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(receiver, filters, Manifest.permission.INTERNAL_BROADCAST, null);
            }
        } catch (Throwable e) {
            Log.w(TAG, "registerLoginReceiver failed", e);
            e.printStackTrace();
        }
    }

    /**
     * Must be given the same receiver instance that was registered. Unregistering one that was
     * never registered throws, and that is caught and logged here.
     */
    public static void unregisterLoginReceiver(Context context, BroadcastReceiver receiver) {
        if (receiver == null || context == null) {
            return;
        }

        try {
            // Both register and unregister go through the application context, so the pair matches
            // whichever Context the caller passes.
            context.getApplicationContext().unregisterReceiver(receiver);
        } catch (Throwable e) {
            Log.w(TAG, "unregisterLoginReceiver failed", e);
            e.printStackTrace();
        }
    }

    static {
        try {
            mFilters = new IntentFilter();

            mFilters.addAction("com.taobao.kepler.account.switch.ACCOUNT");
            mFilters.addAction("com.taobao.kepler.account.switch.SHOP");
            mFilters.addAction("account.insufficient.permission");
            mFilters.addAction(AccountNotify.Companion.getACCOUNT_LOGIN());

            mFilters.addAction("NOTIFY_LOGOUT");
            mFilters.addAction("NOTIFY_LOGIN_CANCEL");
            mFilters.addAction("NOTIFY_LOGIN_FAILED");
            mFilters.addAction("NOTIFY_LOGIN_SUCCESS");
            mFilters.addAction("NOTIFY_USER_LOGIN");
            mFilters.addAction("com.ali.user.sdk.biz.inited.action");
            mFilters.addAction("NOTIFY_LOGIN_STATUS_RESET");
            // 设置IntentFilter优先级高,优先于其他应用收到广播
            mFilters.setPriority(1000);
        } catch (Throwable e) {
            Log.e(TAG, "add AliuserAction error", e);
        }
    }
}
