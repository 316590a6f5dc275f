// Stand-in for the sign-in SDK (com.taobao.login4android.Login). No account server: the account typed into
// the app's login screen gets a session (nick = the account, a numeric userId made from it, a fresh sid,
// kept in the stored account list). login() opens the app's
// login screen unless a session exists (a forced login, and login(true) from the app's login helper, which
// sets the login fragment first, open it anyway: the account signed in there is stored beside the others and
// becomes current); success and logout are broadcast (LocalBroadcastManager and an
// app-only broadcast) with the action names the app's receivers listen for; a cancel also goes out under
// the account SDK's own cancel action. init() registers the SDK's WindVane plugin (UmidJSBridgeService).
package com.taobao.login4android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.ali.user.mobile.rpc.login.model.SessionModel;
import com.ali.user.mobile.security.SecurityGuardManagerWraper;
import com.ali.user.mobile.windvane.UmidJSBridgeService;
import android.taobao.windvane.jsbridge.WVPluginManager;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.constants.LoginStatus;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;
import com.taobao.login4android.session.ISession;
import com.taobao.login4android.session.SessionManager;

import java.util.UUID;

public class Login {
    public static final String TAG = "login4android";
    public static ISession session;
    private static Context context;

    public static void init(Context ctx, String ttid, String version, LoginEnvType envType, DefaultTaobaoAppProvider provider) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        session = SessionManager.getInstance(context);
        DataProviderFactory.setDataProvider(provider, context, ttid, envType);
        WVPluginManager.registerPlugin(UmidJSBridgeService.class.getSimpleName(), UmidJSBridgeService.class);
    }

    public static boolean checkSessionValid() {
        return session != null && session.checkSessionValid();
    }

    public static String getUserId() {
        return session == null ? null : session.getUserId();
    }

    public static String getNick() {
        return session == null ? null : session.getNick();
    }

    public static String getSid() {
        return session == null ? null : session.getSid();
    }

    public static String getHeadPicLink() {
        return session == null ? null : session.getHeadPicLink();
    }

    public static void refreshCookies() {
    }

    public static void login(boolean showUI) {
        login(showUI, showUI, null);
    }

    public static void login(boolean showUI, Bundle options) {
        login(showUI, false, options);
    }

    public static void login(boolean showUI, boolean force, Bundle options) {
        if (context == null) {
            return;
        }
        if (!force && checkSessionValid()) {
            sendBroadcast(LoginAction.NOTIFY_LOGIN_SUCCESS.name());
            return;
        }
        if (showUI) {
            LoginStatus.setLogining(true);
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (options != null) {
                intent.putExtras(options);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Called by the login screen with the account typed in: gives it a session. */
    public static boolean loginWithAccount(String account) {
        LoginStatus.setLogining(false);
        if (context == null || TextUtils.isEmpty(account)) {
            sendBroadcast(LoginAction.NOTIFY_LOGIN_FAILED.name());
            return false;
        }
        String name = account.trim();
        SessionModel model = new SessionModel();
        model.nick = name;
        model.userId = String.valueOf(name.hashCode() & 0x7fffffff);
        model.sid = UUID.randomUUID().toString();
        model.loginTime = System.currentTimeMillis() / 1000;
        model.expires = model.loginTime + 30L * 24 * 3600;
        SessionManager.getInstance(context).createSession(model.nick, model.userId, model.sid, null);
        SecurityGuardManagerWraper.putSessionModelToFile(model);
        sendBroadcast(LoginAction.NOTIFY_LOGIN_SUCCESS.name());
        return true;
    }

    public static void loginCancel() {
        LoginStatus.setLogining(false);
        sendBroadcast(LoginAction.NOTIFY_LOGIN_CANCEL.name());
        sendBroadcast("com.ali.user.sdk.login.CANCEL");
    }

    public static void logout() {
        if (context == null) {
            return;
        }
        session.clearCookieManager();
        SessionManager.getInstance(context).clearSessionInfo();
        sendBroadcast(LoginAction.NOTIFY_LOGOUT.name());
    }

    public static void sendBroadcast(String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
