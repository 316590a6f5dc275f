// Stand-in for the sign-in SDK's single-sign-on login entry (imported as ssologin.AppLifeCycleManager): no
// sign-on server is present to redeem a token from another app, so each call ends the login as failed
// (the SDK's "com.ali.user.sdk.login.FAIL" local broadcast).
package ssologin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ali.user.mobile.model.LoginParam;
import com.taobao.android.sso.v2.launch.model.ISsoRemoteParam;

public class AppLifeCycleManager {
    private static final String TAG = "SsoLoginStandIn";
    public static final String ACTION_FAIL = "com.ali.user.sdk.login.FAIL";

    public static void login(Activity activity, Bundle extras, ISsoRemoteParam param) {
        fail(activity, "sso result");
    }

    public static void loginWithAuthCode(Activity activity, String authCode, String desKey) {
        fail(activity, "auth code");
    }

    public static void loginAfterH5(Activity activity, LoginParam param) {
        fail(activity, "after h5");
    }

    private static void fail(Activity activity, String what) {
        Log.i(TAG, "no sign-on server: login by " + what + " fails");
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent(ACTION_FAIL));
    }
}
