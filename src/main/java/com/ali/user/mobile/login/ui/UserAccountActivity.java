/*
 * Hosts the account login screen. On creation and on each new intent it picks a fragment: the
 * default AccountFragment, or a fully customized BaseFragment class supplied through
 * AliUserLogin's appearance extensions. It then replaces any earlier fragment of that tag and
 * passes the intent's login parameters on as arguments. A LoginParam can be kept across recreation
 * through the save and restore callbacks and the getter and setter. A back press goes through
 * finishCurrentAndNotify, which broadcasts a cancel action locally, and onDestroy later broadcasts
 * RESET_LOGIN_STATUS, so leaving this way sends both broadcasts.
 */
package com.ali.user.mobile.login.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.KeyEvent;

import com.ali.user.mobile.app.common.init.SDKReport;
import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.base.BaseFragment;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.security.ui.R;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;

public class UserAccountActivity extends BaseFragmentActivity {
    public static final String RESET_LOGIN_STATUS = "NOTIFY_LOGIN_STATUS_RESET";
    private static final String KEY_LOGIN_PARAM = "aliuser_loginparam";
    private static final String TAG = "UserAccountActivity";
    private FragmentManager mFragmentManager;
    private LoginParam mLoginParam;
    /**
     * Time in milliseconds of the latest fragment creation that had a LoginParam; it is only
     * copied into fragment arguments and is not read elsewhere in this class.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already true while the base class's onCreate
        // runs.
        isLoginObserver = true;
        super.onCreate(savedInstanceState);
        UTAnalytics.getInstance()
                .getDefaultTracker()
                .skipPage(this);
        if (null != savedInstanceState) {
            // The class loader must be set so the Serializable LoginParam can be resolved; when
            // the key is absent, getSerializable yields null.
            savedInstanceState.setClassLoader(LoginParam.class.getClassLoader());
            mLoginParam = (LoginParam) savedInstanceState.getSerializable(KEY_LOGIN_PARAM);
        }
        mFragmentManager = getSupportFragmentManager();
        // The fragment is queued before setContentView; commitAllowingStateLoss only schedules the
        // transaction, so R.id.loginContainer from the layout set below exists when it runs.
        openFragmentByAppId(getIntent());
        SDKReport.getInstance()
                .reportAlipayInfo();
        setContentView(R.layout.user_login_fragment);
    }

    /**
     * Takes the custom branch only when both the extensions object and its fully customized
     * fragment class are non-null. Each branch uses its own tag, so findFragmentByTag only finds
     * an earlier fragment of the same style.
     */
    private void openFragmentByAppId(Intent intent) {
        LoginApprearanceExtensions mAppreanceExtentions = AliUserLogin.mAppreanceExtentions;
        Fragment fragment = null;
        if (mAppreanceExtentions == null || mAppreanceExtentions.getFullyCustomizeAccountFragment() == null) {
            // 使用默认风格Fragment
            fragment = new AccountFragment();
            String tag = "aliuser_account_login";
            // An earlier fragment with this tag, such as one from a previous onNewIntent, is
            // removed first; the remove and the add are separate transactions that run in commit
            // order.
            Fragment taobaoLoginFragment = mFragmentManager.findFragmentByTag(tag);
            if (taobaoLoginFragment != null) {
                mFragmentManager.beginTransaction()
                        .remove(taobaoLoginFragment)
                        .commitAllowingStateLoss();
            }
            if (intent != null) {
                LoginParam loginParam = (LoginParam) intent.getSerializableExtra("key_loginParam");
                // Arguments are attached only when the intent carries a non-null LoginParam. For
                // example, an intent with a param but no ut_from_register extra gives
                // {ut_from_register=false, startTime=now, key_loginParam=param}; an intent without
                // the param leaves the fragment with no arguments.
                if (loginParam != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("ut_from_register", intent.getBooleanExtra("ut_from_register", false));
                    // startTime is set on each branch just before it is passed to the fragment.
                    startTime = System.currentTimeMillis();
                    bundle.putLong("startTime", startTime);
                    bundle.putSerializable("key_loginParam", loginParam);
                    fragment.setArguments(bundle);
                }
            }
            mFragmentManager.beginTransaction()
                    .add(R.id.loginContainer, fragment, tag)
                    .commitAllowingStateLoss();
        } else {
            try {
                // Instantiated reflectively through the class's no-arg constructor; the cast needs
                // the class to extend BaseFragment.
                BaseFragment baseFragment = (BaseFragment) mAppreanceExtentions.getFullyCustomizeAccountFragment()
                        .newInstance();
                String tag = "aliuser_taobao_login";
                Fragment taobaoLoginFragment = mFragmentManager.findFragmentByTag(tag);
                if (taobaoLoginFragment != null) {
                    mFragmentManager.beginTransaction()
                            .remove(taobaoLoginFragment)
                            .commitAllowingStateLoss();
                }
                if (intent != null) {
                    LoginParam loginParam = (LoginParam) intent.getSerializableExtra("key_loginParam");
                    if (loginParam != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("ut_from_register", intent.getBooleanExtra("ut_from_register", false));
                        startTime = System.currentTimeMillis();
                        bundle.putLong("startTime", startTime);
                        bundle.putSerializable("key_loginParam", loginParam);
                        baseFragment.setArguments(bundle);
                    }
                }
                mFragmentManager.beginTransaction()
                        .add(R.id.loginContainer, baseFragment, tag)
                        .commitAllowingStateLoss();
            } catch (Exception e) {
                // When instantiation or the cast throws, the exception is only printed and no
                // fragment is added for this intent.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent builds a fresh login fragment, so the extras of the latest intent take
        // the place of earlier ones.
        openFragmentByAppId(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the default-style fragment tagged aliuser_account_login,
        // and only while it is visible; the custom fragment's tag is not looked up here.
        Fragment taobaoLoginFragment = mFragmentManager.findFragmentByTag("aliuser_account_login");
        if (taobaoLoginFragment != null && taobaoLoginFragment.isVisible()) {
            taobaoLoginFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written when no LoginParam is held, so a later restore reads null.
        if (mLoginParam != null) {
            outState.putSerializable(KEY_LOGIN_PARAM, mLoginParam);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null != savedInstanceState) {
            savedInstanceState.setClassLoader(LoginParam.class.getClassLoader());
            mLoginParam = (LoginParam) savedInstanceState.getSerializable(KEY_LOGIN_PARAM);
        }
    }

    private void sendCancelBroadcast() {
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        Intent i = new Intent(RESET_LOGIN_STATUS);
        boolean sendResult = mLocalBroadcastManager.sendBroadcast(i);
        if (Debuggable.isDebug()) {
            AliUserLog.i(TAG, "send RESET_LOGIN_STATUS, sendResult=" + sendResult);
        }
    }

    @Override
    protected void onPause() {
        // Page disappearance is reported here and again in onDestroy.
        UTAnalytics.getInstance()
                .getDefaultTracker()
                .pageDisAppear(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // 埋点
        UTAnalytics.getInstance()
                .getDefaultTracker()
                .pageDisAppear(this);
        // Sent on every destroy, before the fields are cleared and before super.onDestroy.
        sendCancelBroadcast();
        mFragmentManager = null;
        mLoginParam = null;
        super.onDestroy();
    }

    // 点击回退按钮时的监听
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finishCurrentAndNotify both notifies and finishes.
        TBS.Page.buttonClicked("Button_back");
        finishCurrentAndNotify();
    }

    public void finishCurrentAndNotify() {
        Intent intent = new Intent("com.ali.user.sdk.login.CANCEL");
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        // The returned flag tells whether any registered receiver matched the action; it is only
        // logged in debug builds.
        boolean result = mLocalBroadcastManager.sendBroadcast(intent);
        dismissProgressDialog();
        if (Debuggable.isDebug()) {
            AliUserLog.d(TAG, "notify login cancle : LOGIN_NOTIFY_BIZ\u3002 sendResult=" + result);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only for API levels below 5, where Activity does not dispatch onBackPressed itself; a
        // first back press (repeat count 0) is routed by hand, and the event still goes to super.
        if (Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the value set by setLoginParam or restored from saved state; the intent's LoginParam
     * in onCreate goes to the fragment, not into this field.
     */
    public LoginParam getLoginParam() {
        return mLoginParam;
    }

    public void setLoginParam(LoginParam loginParam) {
        mLoginParam = loginParam;
    }
}
