/*
 * Runs one gesture-password screen, which either sets a new pattern (SAMPLE) or checks the stored
 * one (IDENTIFY), picked from Intent extras each time the activity starts. onStart copies the
 * extras into fields, initView adjusts the toolbar and the forget link, and loadFragment passes
 * the step and the change flags to a LocusFragment. The fragment reports back through onComplete
 * with a count in args[0]. Based on that count and the flags, the activity updates
 * LocusSecurityManager, broadcasts success, opens the setting step, forces a logout, or leaves
 * through finish or the login flow.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import app.prefs.LocusSecurityManager;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.ui.view.locus.LocusFragment;
import com.taobao.kepler.ui.view.locus.SignatureType;
import com.taobao.kepler.ui.view.toolbar.CommonToolbar;

/**
 * @描述: 手势密码操作界面
 */
public class LocusAuthActivity extends BaseActivity implements LocusFragment.OnAuthResultListener {
    /**
     * 通知广播
     */
    public static final String LOCUS_ACTION_STRING = "com.taobao.kepler.intent.action.LOCUS";
    /**
     * 失败最多次数
     */
    public static final int MAX_RETRY_ERROR_COUNT = 5;
    private static final String TAG = LocusAuthActivity.class.getSimpleName();
    public static final String AUTH_STEP = "authStep";
    public static final String IS_CHANGE_PASSWORD = "isChangePassword";
    public static final String IS_CHANGE_NEW = "isChanngeNew";
    public static final String IS_FOR_APP_LIFECYCLE_AUTH = "isForAppLifecycleAuth";//是否是从生命周期进入的拦截
    public static final String IS_CHANGE_CLOSE = "isChangeClose";
    public static final String IS_FROM_APP = "isFromApp";

    @BindView(R.id.toolbar)
    CommonToolbar toolbar;
    @BindView(R.id.tv_forget_password)
    TextView tvForget;

    /**
     * Gives the index read when the AUTH_STEP extra is absent, and also the field's starting
     * value.
     */
    private final SignatureType DEFAULT_AUTH_STEP = SignatureType.IDENTIFY;//默认是认证

    private SignatureType authStep = DEFAULT_AUTH_STEP;
    private boolean isChangePassword = false;
    private boolean isChanngeNew = false;
    private boolean isChangeClose = false;
    private boolean isFromApp = false;
    private boolean isForAppLifecycleAuth = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locus_auth);
        ButterKnife.bind(this);
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setTitle("输入手势密码");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The extras are read here rather than in onCreate, so each return to the foreground
        // rebuilds the screen from the launching intent and loads a fresh fragment.
        Intent intent = getIntent();
        // Only a stored 0 selects SAMPLE; any other integer, including an unknown one, selects
        // IDENTIFY.
        authStep = intent.getIntExtra(AUTH_STEP, DEFAULT_AUTH_STEP.getIndex()) == 0 ? SignatureType.SAMPLE : SignatureType.IDENTIFY;
        isChangePassword = intent.getBooleanExtra(IS_CHANGE_PASSWORD, false);
        isChanngeNew = intent.getBooleanExtra(IS_CHANGE_NEW, false);
        isChangeClose = intent.getBooleanExtra(IS_CHANGE_CLOSE, false);
        isFromApp = intent.getBooleanExtra(IS_FROM_APP, false);
        isForAppLifecycleAuth = intent.getBooleanExtra(IS_FOR_APP_LIFECYCLE_AUTH, false);
        initView(authStep);
    }

    private void initView(SignatureType signatureType) {
        Bundle fragmentArgs = new Bundle();
        if (SignatureType.SAMPLE == signatureType) {
            toolbar.setTitle("设置手势密码");
            tvForget.setVisibility(View.GONE);
            fragmentArgs.putInt(AUTH_STEP, SignatureType.SAMPLE.getIndex());
        } else if (SignatureType.IDENTIFY == signatureType) {
            toolbar.setTitle("验证手势密码");
            tvForget.setVisibility(View.VISIBLE);
            // Only the checking step gets this listener. Its confirm dialog either dismisses, or
            // logs out, turns off the gesture requirement, resets the lifecycle flag and closes
            // the screen.
            tvForget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogHepler.confirm("提示",
                            "忘记手势密码，需要重新登录，确定吗？",
                            "取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialogHepler.dismiss();
                                }
                            },
                            "重新登录",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialogHepler.dismiss();
                                    // Logout comes with clearing the gesture requirement, so the
                                    // next sign-in does not ask for the pattern that was just
                                    // abandoned.
                                    AccountManager.getInstance().logout();
                                    LocusSecurityManager.getInstance().setIsNeedLocusPwd(false);//取消手势密码
                                    LocusSecurityManager.getInstance().setIsLifecycleAuth(true);//登出之后重置
                                    finish();
                                }
                            }
                    );
                }
            });
            fragmentArgs.putInt(AUTH_STEP, SignatureType.IDENTIFY.getIndex());
        }
        loadFragment(fragmentArgs);
    }

    @Override
    protected String getPageName() {
        return getResources().getString(R.string.page_gesture);
    }


    private void loadFragment(Bundle args) {
        // Both steps carry the change flags to the fragment; IS_CHANGE_CLOSE and IS_FROM_APP stay
        // in the activity.
        args.putBoolean(IS_CHANGE_NEW, isChanngeNew);
        args.putBoolean(IS_CHANGE_PASSWORD, isChangePassword);
        LocusFragment fragment = LocusFragment.getInstance(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // When a fragment tagged "gesture" is already in the container, as on a second onStart, it
        // is replaced, so no second copy is stacked on top.
        if (fragmentManager.findFragmentByTag("gesture") != null) {
            transaction.replace(R.id.fl_container, fragment, "gesture");
        } else {
            transaction.add(R.id.fl_container, fragment, "gesture");
        }
        // commit() only schedules the transaction; the fragment is attached shortly after on the
        // main thread, not inside this call.
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the app to the background and is consumed by returning true, but only on
        // screens opened for the lifecycle check; every other key, and Back on other screens, gets
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isForAppLifecycleAuth) {
            //保证是从生命周期进入此页面，才会按返回键返回桌面
            moveTaskToBack(true);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onComplete(SignatureType mode, Object[] args) {
        // args[0] must hold an Integer; an empty array, a null or a differently typed first
        // element throws before any branch runs.
        int count = (int) args[0];
        switch (mode) {
            case SAMPLE:
                // In SAMPLE mode only a count of 6 acts; any other count leaves the screen open
                // with nothing changed.
                if (6 == count) {
                    //手势设置成功
                    locus_success_broadcast();
                    // The requirement is switched on only when IS_CHANGE_NEW was passed; success
                    // is broadcast either way.
                    if (isChanngeNew) {
                        LocusSecurityManager.getInstance().setIsNeedLocusPwd(true);
                    }
                    // IS_FROM_APP decides the exit: finish back to the caller, or goToTarget,
                    // which runs the login entry point first.
                    if (isFromApp) {
                        finish();
                    } else {
                        goToTarget();
                    }
                }
                break;
            case IDENTIFY:
                // Branch order matters for count 8: IS_CHANGE_PASSWORD wins over IS_CHANGE_CLOSE,
                // and success is broadcast only when neither is set. With isChangePassword, this
                // branch opens the setting step without broadcasting and without finishing this
                // screen itself.
                if (8 == count && isChangePassword) {
                    Intent intent = new Intent(this, LocusAuthActivity.class);
                    // The new screen gets SAMPLE plus IS_FROM_APP and IS_CHANGE_NEW, so after a
                    // count of 6 there it turns the requirement on and simply finishes.
                    intent.putExtra(AUTH_STEP, SignatureType.SAMPLE.getIndex());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(IS_FROM_APP, true);
                    intent.putExtra(IS_CHANGE_NEW, true);
                    startActivity(intent);
                    // Passing 0, 0 removes the transition animation, so the step change shows no
                    // slide.
                    overridePendingTransition(0, 0);
                } else if (8 == count && isChangeClose) {
                    // Closing the requirement skips the success broadcast and leaves the lifecycle
                    // flag untouched.
                    LocusSecurityManager.getInstance().setIsNeedLocusPwd(false);
                    if (isFromApp) {
                        finish();
                    } else {
                        goToTarget();
                    }
                } else if (8 == count) {
                    locus_success_broadcast();
                    if (isFromApp) {
                        finish();
                    } else {
                        goToTarget();
                    }
                } else if (7 == count) {
                    // No cancel button is passed, and the single action repeats the
                    // forget-password steps: logout, requirement off, lifecycle flag reset,
                    // finish.
                    mDialogHepler.confirm("提示", "验证失败，需要重新登录", null, null, "重新登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialogHepler.dismiss();
                            AccountManager.getInstance().logout();
                            LocusSecurityManager.getInstance().setIsNeedLocusPwd(false);//取消手势密码
                            LocusSecurityManager.getInstance().setIsLifecycleAuth(true);//登出之后重置
                            finish();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private void goToTarget() {
        // With no intent given, performLogin clears the static cache and either opens the login
        // screen or goes to the main home before this screen closes.
        LoginActivity.performLogin(this);
        finish();
    }

    private void locus_success_broadcast() {
        // The lifecycle flag is set before sending, so receivers of LOCUS_ACTION_STRING already
        // see it. LocalBroadcastManager delivers only to receivers in this app's process.
        LocusSecurityManager.getInstance().setIsLifecycleAuth(true);//手势操作成功
        Intent intent = new Intent();
        intent.setAction(LOCUS_ACTION_STRING);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
