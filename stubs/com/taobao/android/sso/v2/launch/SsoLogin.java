// Stand-in for the single-sign-on SDK (com.taobao.android.sso.v2.launch.SsoLogin): no other app to sign in
// through is present, so sign-on is not offered, launching it fails and any result intent is a failure.
package com.taobao.android.sso.v2.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.taobao.android.sso.v2.launch.exception.SSOException;
import com.taobao.android.sso.v2.launch.model.ISsoRemoteParam;

public class SsoLogin {
    public static boolean isSupportTBSsoV2(Context context) {
        return false;
    }

    public static void launchTao(Activity activity, ISsoRemoteParam param, String resultActivity) throws SSOException {
        throw new SSOException("single sign-on app not installed");
    }

    /** Older entry points: with no app to sign on through there is nothing to launch. */
    public static void launchTao(Activity activity, ISsoRemoteParam param) {
        android.util.Log.w("SsoLogin", "single sign-on app not installed");
    }

    public static void launchYunOS(Activity activity, ISsoRemoteParam param) {
        android.util.Log.w("SsoLogin", "single sign-on app not installed");
    }

    public static boolean isAlipayAuthCallBack(Intent intent) {
        return false;
    }

    public static void handleAlipaySSOIntent(Intent intent, alipayauth.AlipayAuthListener listener) {
        if (listener != null) {
            listener.alipayAuthFailure();
        }
    }

    public static void handleResultIntent(ILoginListener listener, Intent intent) {
        if (listener != null) {
            listener.onFail(new SSOException("no single sign-on result"));
        }
    }
}
