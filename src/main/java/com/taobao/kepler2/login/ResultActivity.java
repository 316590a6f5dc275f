/*
 * Receives the result of an Alipay or Taobao single sign-on hand-off and turns it into a login.
 * onCreate registers a local broadcast receiver that closes the activity on login success,
 * failure, network error or webview cancel. It then hands the launching intent to SsoLogin.
 * Success paths pass tokens or extras to AppLifeCycleManager and leave the activity open until one
 * of the watched broadcasts arrives. Failure paths show a toast and finish at once. onDestroy
 * unregisters the receiver.
 */
package com.taobao.kepler2.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import alipayauth.AlipayAuthListener;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.base.helper.BroadCastHelper;
import com.ali.user.mobile.info.AlipayInfo;
import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.log.TLogAdapter;
import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.model.LoginParam;
import com.taobao.android.sso.v2.launch.ILoginListener;
import com.taobao.android.sso.v2.launch.SsoLogin;
import com.taobao.android.sso.v2.launch.exception.SSOException;
import com.taobao.android.sso.v2.launch.model.ISsoRemoteParam;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.constants.LoginEnvType;

import ssologin.AppLifeCycleManager;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * 登录结果接收Activity
 */
public class ResultActivity extends Activity implements ILoginListener, AlipayAuthListener {

    private static final String TAG = "Login.ResultActivity";
    private static final String Tag = "Login.ResultActivity";

    private Context context;
    private BroadcastReceiver mLoginReceiver;

    /**
     * Never changed in this class, so the failure toasts always show.
     */
    private boolean needToast = true;



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void alipayAuthDidCancel() {
        TLogAdapter.i("Login.ResultActivity", "authCancel");
        // Cancel is broadcast as NOTIFY_ALIPAY_SSO_CANCEL before the activity closes, so other
        // parts of the app can learn that the flow ended.
        BroadCastHelper.sendBroadcast(LoginAction.NOTIFY_ALIPAY_SSO_CANCEL);
        finish();
    }

    @Override
    public void alipayAuthFailure() {
        TLogAdapter.i("Login.ResultActivity", "authFailure");
        if (needToast) {
            Toast.makeText(getApplicationContext(), "支付宝免登失败", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public void alipayAuthSuccess(String authToken) {
        // Only the arrival of a token is logged, never its value, and only in debug builds.
        if (Debuggable.isDebug()) {
            TLogAdapter.d(TAG, "authToken received");
        }
        // The auth code is exchanged together with the data provider's Alipay SSO DES key; the
        // activity is not finished here and waits for a login broadcast.
        AppLifeCycleManager.loginWithAuthCode(this, authToken, DataProviderFactory.getDataProvider().getAlipaySsoDesKey());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 257 with result 258 or RESULT_CANCELED is handled, and login resumes
        // only when the returned LoginParam's ext map sets _ap_action to continueLogin.
        if (requestCode == 257 && (resultCode == 258 || resultCode == Activity.RESULT_CANCELED)) {
            if (data != null) {
                LoginParam param = (LoginParam) data.getSerializableExtra("loginParam");
                if (null != param) {
                    Map<String, String> ext = param.ext;
                    if (null != ext && "continueLogin".equals(ext.get("_ap_action"))) {
                        AppLifeCycleManager.loginAfterH5(this, param);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;


        // Reflection finds the public getActivityToken method, then the activity manager's
        // getLaunchedFromPackage, and logs which package launched this activity and how long the
        // lookup took. Any failure, such as a hidden API being absent, is printed and swallowed so
        // the login handling below still runs.
        try {
            long start = System.currentTimeMillis();
            Method method = null;
            Method[] methods = ResultActivity.class.getMethods();
            for (Method candidate : methods) {
                if (candidate.getName().equals("getActivityToken")) {
                    method = candidate;
                    break;
                }
            }
            if (method != null) {
                Object iBinder = method.invoke(this);
                Class threadClass = Class.forName("android.app.ActivityManagerNative");
                Method getDefaultMethod = threadClass.getDeclaredMethod("getDefault");
                Object iActivityManager = getDefaultMethod.invoke(null);
                Method[] managerMethods = iActivityManager.getClass().getMethods();
                for (Method managerMethod : managerMethods) {
                    if (managerMethod.getName().equals("getLaunchedFromPackage")) {
                        // Only the first method named getLaunchedFromPackage is tried, and it is
                        // passed the activity token.
                        Object result = managerMethod.invoke(iActivityManager, iBinder);
                        Log.e("oob", "oob=" + result);
                        Log.e("timecost", "timecost = " + (System.currentTimeMillis() - start));
                        break;
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // All four watched actions simply finish the activity; the branches do not differ.
        mLoginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.ali.user.sdk.login.SUCCESS".equals(intent.getAction())) {
                    finish();
                } else if ("com.ali.user.sdk.login.FAIL".equals(intent.getAction())) {
                    finish();
                } else if ("com.ali.user.sdk.login.NETWORK_ERROR".equals(intent.getAction())) {
                    finish();
                } else if ("com.ali.user.sdk.webview.cancel".equals(intent.getAction())) {
                    finish();
                }
            }

        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ali.user.sdk.login.SUCCESS");
        filter.addAction("com.ali.user.sdk.login.FAIL");
        filter.addAction("com.ali.user.sdk.login.NETWORK_ERROR");
        filter.addAction("com.ali.user.sdk.webview.cancel");

        // Registered on the application context's local manager, so only in-process broadcasts
        // reach it and onDestroy can unregister the same receiver.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mLoginReceiver, filter);


        // Alipay callbacks are routed to the AlipayAuthListener methods; any other intent goes to
        // handleResultIntent with this activity as the listener.
        if (SsoLogin.isAlipayAuthCallBack(getIntent())) {
            SsoLogin.handleAlipaySSOIntent(getIntent(), this);
        } else {
            SsoLogin.handleResultIntent(this, getIntent());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so the receiver does not
        // outlive the activity.
        if (mLoginReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mLoginReceiver);
        }
    }

    @Override
    public void onFail(SSOException e) {
        if (needToast) {
            Toast.makeText(getApplicationContext(), "手淘免登失败", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public void onSuccess(Intent data) {
        UserTrackAdapter.sendUT("TaobaoAuth_CallbackSucess");
        // The SSO extras are forwarded with a parameter object whose getters read the app key,
        // apdid, umid token and TTID from shared providers at call time; the device id is always
        // null.
        AppLifeCycleManager.login(this, data.getExtras(), new ISsoRemoteParam() {
            @Override
            public String getAppKey() {
                return DataProviderFactory.getDataProvider().getAppkey();
            }

            @Override
            public String getApdid() {
                return AlipayInfo.getInstance().getApdid();
            }

            @Override
            public String getDeviceId() {
                return null;
            }

            @Override
            public String getUmidToken() {
                return AppInfo.getInstance().getUmidToken();
            }

            @Override
            public String getAtlas() {
                // Atlas is "daily" only when the provider's environment matches the DEV SDK type,
                // and empty otherwise.
                return DataProviderFactory.getDataProvider().getEnvType() == LoginEnvType.DEV.getSdkEnvType() ? "daily" : "";
            }

            @Override
            public String getTtid() {
                return DataProviderFactory.getDataProvider().getTTID();
            }
        });
    }

}
