/*
 * Builds one shared IntentFilter of login, logout, cancel, failure and account or shop switch
 * actions in a static block. It uses that filter to register broadcast receivers on the
 * application context and to unregister them. Both operations ignore null arguments and catch any
 * Throwable, so registering twice or removing an unregistered receiver only prints a stack trace.
 * If building the filter throws partway through, the error is logged and the filter keeps only the
 * actions added before the failure.
 */
package account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import account3.LoginConstants2;
import com.taobao.kepler.Manifest;

public class LoginReceiverRegistry {

    public static final String TAG;

    /**
     * Public and mutable; the two-argument registerLoginReceiver reads it at call time, so
     * reassigning it changes what later registrations listen for.
     */
    public static IntentFilter loginFilter;
    static {
        TAG = "c";
        try {
            // 登录相关的 action
            loginFilter = new IntentFilter();
            loginFilter.addAction("com.taobao.kepler.account.switch.ACCOUNT");
            loginFilter.addAction("com.taobao.kepler.account.switch.SHOP");
            loginFilter.addAction("account.insufficient.permission");
            loginFilter.addAction(LoginConstants2.Companion.getACCOUNT_LOGIN()); // 帐号登录
            loginFilter.addAction("NOTIFY_LOGOUT");   // 登出
            loginFilter.addAction("NOTIFY_LOGIN_CANCEL");  // 登录取消
            loginFilter.addAction("NOTIFY_LOGIN_FAILED"); // 登录失败
            loginFilter.addAction("NOTIFY_LOGIN_SUCCESS"); // 登录成功
            loginFilter.addAction("NOTIFY_USER_LOGIN");
            loginFilter.addAction("com.ali.user.sdk.biz.inited.action");
            loginFilter.addAction("NOTIFY_LOGIN_STATUS_RESET");
            // Priority orders receivers only for ordered broadcasts, with higher values called
            // first.
            loginFilter.setPriority(1000);
        } catch (Throwable e) {
            Log.e(TAG, "add AliuserAction error", e);
        }
    }

    public static void registerLoginReceiver(Context context, BroadcastReceiver receiver) {
        registerLoginReceiver(context, receiver, loginFilter);
    }

    public static void unregisterLoginReceiver(Context context, BroadcastReceiver receiver) {
        if (receiver == null || context == null) {
            return;
        }
        try {
            // Unregisters from the application context, matching the context used for
            // registration.
            context.getApplicationContext().unregisterReceiver(receiver);
        } catch (Throwable throwable) {
            // 未注册，不要抛出异常
            throwable.printStackTrace();
        }
    }

    public static void registerLoginReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver == null || context == null) {
            return;
        }
        try {
            // From API 33 the receiver is registered not exported, and before it the sender must
            // hold the app's signature permission, so only broadcasts from this app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(receiver, filter, Manifest.permission.INTERNAL_BROADCAST, null);
            }
        } catch (Throwable throwable) {
            // 重复注册，不要抛出异常
            throwable.printStackTrace();
        }
    }
}
