/*
 * Implements the shared base of the login screens: it collects account, password and check-code
 * input, builds a LoginParam and passes it to LoginBusiness, which reports back through the
 * LoginResultFilter callbacks in this class. Android calls onAttach before onCreate, so
 * LoginBusiness exists before initParams reads the fragment arguments into mLoginParam. afterViews
 * then wires the input checker and either restores the account, logging in at once when a token
 * was passed in, or lets the subclass load a recent account. A login-button click and some results
 * for request code 257 both go through loginInCurrentEnv. mLoginParam is the state shared by every
 * path, and it can be replaced by the host activity's LoginParam.
 */
package com.ali.user.mobile.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.base.BaseFragment;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.NotifyFinishCaller;
import com.ali.user.mobile.login.biz.LoginBusiness;
import com.ali.user.mobile.security.SecurityGuardManagerWraper;
import com.ali.user.mobile.login.filter.LoginResultFilter;
import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;
import com.ali.user.mobile.utils.ResourceUtil;
import com.taobao.infsword.client.IAntiTrojan;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.util.Properties;

/**
 * 登录UI基类.
 * <p>上游调用方:{@link UserLoginActivity}
 */
public abstract class BaseLoginFragment extends BaseFragment implements
    View.OnClickListener, LoginResultFilter {

    private static final String TAG = "login.BaseLoginFragment";

    /*****************
     * tbs page name
     ********************/
    public final static String PAGE_NAME = "P_login";
    /**
     * 初始化登录时候的参数
     */
    protected LoginParam mLoginParam = new LoginParam();
    /**
     * 是否是下拉列表账户登录
     */
    public boolean isDropdownAccount;

    /**
     * Account picked from the history dropdown; getAccount returns it instead of the typed text
     * while isDropdownAccount is true.
     */
    public String mCurrentSelectedAccount;

    /**
     * Created in onAttach, or again in onResume if it is null, with this fragment as its result
     * filter; initParams writes the register flags into it, so it must exist before onCreate.
     */
    protected LoginBusiness mLoginBusiness;

    /**
     * 页面渲染开始时间
     */
    public long mRenderStartTime;

    /**
     * 输入账号的控件
     */
    public EditText mAccountInput;
    /**
     * 输入密码的控件
     */
    public EditText mPasswordInput;

    /**
     * 输入验证码的控件
     */
    public EditText mCheckCodeInput;

    /**
     * 验证码图片
     */
    public ImageView mCheckCodeImage;

    /**
     * 验证码刷新图标
     */
    public View mCheckCodeRefresh;

    /**
     * 登录按钮
     */
    public Button mLoginButton;
    /**
     * 历史登录账户的下拉列表图标
     */
    public ImageView mArrowDownView;

    /**
     * Taken from the attached activity in onAttach.
     */
    protected FragmentManager mFragmentManager;

    /**
     * 账户，密码，验证码输入框的文本编辑监听. 登录按钮的状态可用，不可用绑定
     */
    protected EditTextHasNullChecker mHasNullChecker;

    /**
     * 安全键盘的默认点击
     */
    protected View mScreenView;

    /**
     * 初始化输入框
     */
    private void initAccount(String account) {
        // A null or empty account leaves whatever text the field already holds.
        if (!TextUtils.isEmpty(account)) {
            mAccountInput.setText(account);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initParams and before afterViews, because initViewChain registers the
        // inputs on it.
        mHasNullChecker = new EditTextHasNullChecker();
        initParams();
    }

    /**
     * 初始化从注册页面传递来的参数
     */
    private void initParams() {
        Bundle data = getArguments();
        if (data != null) {
            // Replaces the default new LoginParam; if the argument is missing this becomes null,
            // and afterViews then takes the loadRecentLoginedAccount branch instead of restoring
            // an account.
            mLoginParam = (LoginParam) data.get("key_loginParam");
            if (mLoginParam != null) {
                mLoginBusiness.isFromRegist = mLoginParam.isFromRegister;
                mLoginBusiness.registAccount = mLoginParam.loginAccount;
            } else {
                // With no passed param, the register account is empty, so the later account-change
                // check compares against "".
                mLoginBusiness.registAccount = "";
            }

            // getBoolean yields false when the key is absent.
            mLoginBusiness.utFromRegist = (boolean) data.getBoolean("ut_from_register");
            mRenderStartTime = data.getLong("startTime");
        }
        // A missing startTime reads as 0, so rendering time is measured from now instead.
        if (mRenderStartTime <= 0) {
            mRenderStartTime = System.currentTimeMillis();
        }
    }

    /**
     * 初始化数据 1，初始化登录业务类 2，获取FragmentManager
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseFragmentActivity and also a UserLoginActivity, or these casts
        // throw ClassCastException.
        mAttachedActivity = (BaseFragmentActivity) activity;
        mScreenView = ((UserLoginActivity) activity).findViewById(R.id.loginContainer);
        // Keeps an existing LoginBusiness when the fragment is attached again, so the register
        // flags set in initParams survive.
        if (mLoginBusiness == null) {
            mLoginBusiness = new LoginBusiness(mAttachedActivity, this);
        }
        mFragmentManager = mAttachedActivity.getSupportFragmentManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLoginBusiness == null) {
            mLoginBusiness = new LoginBusiness(mAttachedActivity, this);
        }
    }

    /**
     * 是不是注册成功后传递过来的logintoken登录，
     */
    private boolean isLoginFromRegisterOrWebView() {
        // True only for a non-null param that carries a non-empty token, the same condition
        // afterViews tests before calling loginFromRegister.
        return mLoginParam != null && !TextUtils.isEmpty(mLoginParam.token);
    }

    /**
     * 从注册页面点击进行登录.
     */
    private void loginFromRegister() {
        // Forces getAccount to read the input field, which initAccount has just filled with the
        // passed account.
        isDropdownAccount = false;
        if (mLoginParam == null) {
            return;
        } else {
            mCurrentSelectedAccount = mLoginParam.loginAccount;
            initAccount(mLoginParam.loginAccount);
            getLoginParams(mLoginParam);

            /**
             * 从注册页过来，如果登录账户变化了，则改变isformRegist的状态
             */
            if (mLoginBusiness.isFromRegist && !TextUtils
                .equals(mLoginBusiness.registAccount, mLoginParam.loginAccount)) {
                // Example: registered as "a" but the param carries "b", so the login is no longer
                // treated as coming from registration.
                mLoginBusiness.isFromRegist = false;
            }
            mLoginBusiness.login(mLoginParam);
        }
    }

    @Override
    public void afterViews() {
        // 初始化view
        initViewChain();
        super.afterViews();
        // 初始化帐号输入框内容
        if (mLoginParam != null) {
            initAccount(mLoginParam.loginAccount);
            // A token means registration or a web page has already authenticated, so login starts
            // without user input.
            if (!TextUtils.isEmpty(mLoginParam.token)) {
                // 注册完成跳转登录，直接登录
                loginFromRegister();
            }
        } else {
            // Only reached when the arguments gave no LoginParam.
            loadRecentLoginedAccount();
        }
        // Email-address text variation for the account field.
        mAccountInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        //验证码图标点击事件
        if (mCheckCodeImage != null) {
            // The image and the refresh icon record the same click event and both ask
            // LoginBusiness for a new check code.
            mCheckCodeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击验证码
                    TBS.Adv.ctrlClicked("Page_Login", CT.Button, "Button_refreshCode", mLoginBusiness.getTBSFrom());
                    mLoginBusiness.reloadCheckCode();
                }
            });
        }
        if (mCheckCodeRefresh != null) {
            mCheckCodeRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击验证码
                    TBS.Adv.ctrlClicked("Page_Login", CT.Button, "Button_refreshCode", mLoginBusiness.getTBSFrom());
                    mLoginBusiness.reloadCheckCode();
                }
            });
        }
    }

    private void cleanDataHodler() {
        // The scene is one-shot: once one is present, the scene, the token and the _ap_action
        // marker are cleared together so a later login does not reuse them.
        if (!TextUtils.isEmpty(mLoginParam.scene)) {
            mLoginParam.scene = null; //scene一次性，使用后删除
            mLoginParam.token = null;
            mLoginParam.externParams.remove("_ap_action");//动作标记需要清理
        }
    }

    /**
     * Used when the user backs out of a verification page, so the next attempt starts without a
     * scene or a check code.
     */
    protected void cleanData() {
        cleanDataHodler();
        resetCheckCode();
    }

    /**
     * Clears the stored check code and hides all three check-code views; unlike
     * onCheckCodeRefresh, it does not null-check these views.
     */
    protected void resetCheckCode(){
        mLoginParam.checkCodeId = null;
        mLoginParam.checkCode = null;
        mCheckCodeInput.setVisibility(View.GONE);
        mCheckCodeImage.setVisibility(View.GONE);
        mCheckCodeRefresh.setVisibility(View.GONE);
    }

    protected void setCheckCodeVisible(){
        mCheckCodeInput.setVisibility(View.VISIBLE);
        mCheckCodeImage.setVisibility(View.VISIBLE);
        mCheckCodeRefresh.setVisibility(View.VISIBLE);
    }

    private void initViewChain() {
        // Registers the login button and all three inputs, including the check-code field while it
        // is hidden, and listens for text changes on each input.
        mHasNullChecker.addNeedEnabledButton(mLoginButton);
        mHasNullChecker.addNeedCheckView(mAccountInput);
        mAccountInput.addTextChangedListener(mHasNullChecker);
        mHasNullChecker.addNeedCheckView(mPasswordInput);
        mPasswordInput.addTextChangedListener(mHasNullChecker);
        mHasNullChecker.addNeedCheckView(mCheckCodeInput);
        mCheckCodeInput.addTextChangedListener(mHasNullChecker);
    }

    @Override
    public void onDestroy() {
        // The null check makes a second call harmless; setting the checker to null also makes
        // onCheckCodeRefresh skip validate after destroy.
        if (mHasNullChecker != null) {
            mAccountInput.removeTextChangedListener(mHasNullChecker);
            mPasswordInput.removeTextChangedListener(mHasNullChecker);
            mCheckCodeInput.removeTextChangedListener(mHasNullChecker);
            mHasNullChecker.release();
            mHasNullChecker = null;
        }

        super.onDestroy();
    }

    /**
     * 初始化安全键盘View控件
     */
    @Override
    protected void initPageViews() {
        // The page is registered before the key, focus, click and touch hooks that name it.
        SecurityGuardManagerWraper.initPage(PAGE_NAME);
        // user name
        SecurityGuardManagerWraper.onKeyDown(mAccountInput, PAGE_NAME, "l_user");
        SecurityGuardManagerWraper.onFocusChange(mAccountInput, PAGE_NAME, "l_user");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_user");
        // login button
        SecurityGuardManagerWraper.onFocusChange(mLoginButton, PAGE_NAME, "l_login");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_login");
        // password
        SecurityGuardManagerWraper.onKeyPwdDown(mPasswordInput, PAGE_NAME, "l_pwd");
        SecurityGuardManagerWraper.onTouchScreen(mScreenView, PAGE_NAME, "l_container");
    }

    @Override
    public void onSuccess(MtopMloginServiceLoginResponseData responseData, final boolean isFromRegist) {
        // The broadcast is sent only if the login caller invokes notifyPacelable after filtering
        // the response; the parcelable it passes is ignored.
        AliUserLogin.mLoginCaller.filterLogin(responseData, new NotifyFinishCaller() {
            @Override
            public void notifyPacelable(Parcelable parcelable) {
                //广播登录成功
                Intent intent = new Intent("com.ali.user.sdk.login.SUCCESS");
                // Receivers can use this extra to tell a login that followed registration from a
                // normal one.
                intent.putExtra("from_register", isFromRegist);
                LocalBroadcastManager.getInstance(DataProviderFactory
                    .getApplicationContext())
                    .sendBroadcast(intent);
            }
        });
    }

    @Override
    public void onError(MtopMloginServiceLoginResponseData responseData) {
    }

    @Override
    public void onCheckCodeRefresh(Drawable drawable){
        // A new image is set only when a drawable arrives, but the check-code views are shown
        // whenever the image view exists.
        if(drawable!=null&&mCheckCodeImage!=null) {
            mCheckCodeImage.setImageDrawable(drawable);
        }
        if(mCheckCodeImage!=null){
            setCheckCodeVisible();
        }
        if(mHasNullChecker!=null){
            // Revalidates because the check-code field has just become visible, and it is part of
            // the checked set.
            mHasNullChecker.validate();
        }
        if (mCheckCodeInput!=null){
            // Clears any earlier code so it is not sent with the new image.
            mCheckCodeInput.getText().clear();
        }
    }

    @Override
    public void onResetCheckCode() {
        // LoginBusiness calls this to hide the check-code views and drop the stored code.
        resetCheckCode();
    }

    @Override
    public void onClick(View v) {
        // View ids are looked up by resource name through ResourceUtil on every click.
        int id = v.getId();
        if (id == ResourceUtil.getViewId("registNewUser")) {
            // 注册
            TBS.Adv.ctrlClicked("Page_Login", CT.Button, "Button_Reg", mLoginBusiness.getTBSFrom());
            mLoginBusiness.toRegist(mAttachedActivity, null);
        } else if (id == ResourceUtil.getViewId("loginFindPwd")) {
            // 找回密码
            TBS.Adv.ctrlClicked("Page_Login", CT.Button, "Button_getPwd", mLoginBusiness.getTBSFrom());
            mLoginBusiness.toForgetPassword(mAttachedActivity);
        } else if (id == ResourceUtil.getViewId("loginButton")) {
            // 登录
            TBS.Adv.ctrlClicked("Page_Login", CT.Button, "Button_login", mLoginBusiness.getTBSFrom());
            // The click time and the Event_LoginCost begin are recorded before the login starts,
            // so the measured cost covers the whole request.
            mLoginBusiness.mClickStartTime = System.currentTimeMillis();
            TBS.Ext.commitEventBegin("Event_LoginCost", null);
            closeInputMethod(mLoginButton);
            loginInCurrentEnv();
        }
    }

    /**
     * 当activity启动其他form表单时的，返回回来处理行为
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 257 with one of these three result codes is handled here; any other result
        // goes straight to super.
        if ((requestCode == 257)
                && (resultCode == 258 || resultCode == Activity.RESULT_CANCELED || resultCode == 259)) {
            // A "quit" action or a cancel resets the scene and check code and empties the
            // password, then returns without calling super.
            if ((data != null && "quit".equals(data.getStringExtra("action")))
                    || resultCode == Activity.RESULT_CANCELED) { // 按了返回键
                cleanData();
                mPasswordInput.setText("");
                return;
            } else {
                // Result 259 with data: takes the host activity's LoginParam when it has one,
                // attaches the H5 query string and logs in again.
                if (data != null && resultCode == 259) {
                    // 走mlogin服务，加入H5QueryString
                    String aliUserH5QueryString = ((Intent)data).getStringExtra("aliusersdk_h5querystring");
                    if (mAttachedActivity != null && ((UserLoginActivity)mAttachedActivity).mLoginParam != null) {
                        mLoginParam = ((UserLoginActivity)mAttachedActivity).mLoginParam;
                    }
                    mLoginParam.h5QueryString = aliUserH5QueryString;
                    loginInCurrentEnv();
                } else {
                    // 验证成功后自动登录
                    if (mLoginParam != null && mLoginParam.externParams != null
                            && "continueLogin".equals(mLoginParam.externParams.get("_ap_action"))) {
                        // 通过 externParams 判断是否二次登录
                        mLoginParam.h5QueryString = data != null ? data.getStringExtra("aliusersdk_h5querystring") : null;
                        loginInCurrentEnv();
                    } else if (mAttachedActivity != null && ((UserLoginActivity) mAttachedActivity).mLoginParam != null) {
                        mLoginParam = ((UserLoginActivity) mAttachedActivity).mLoginParam;
                        mLoginParam.h5QueryString = data.getStringExtra("aliusersdk_h5querystring");
                        loginInCurrentEnv();
                    }
                }
            }
        }
        // Reached on every path except the quit/cancel return.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击登录按钮，去登录. 这里不判断输入的帐户为空，因为如果帐户为空，登录按钮默认是不能使用的
     */
    protected void loginInCurrentEnv() {
        // Guards against initParams having set the param to null.
        if (mLoginParam == null) {
            mLoginParam = new LoginParam();
        }
        getLoginParams(mLoginParam);
        /**
         * 从注册页过来，如果登录账户变化了，则改变isformRegist的状态
         */
        if (mLoginBusiness.isFromRegist && !TextUtils
            .equals(mLoginBusiness.registAccount, mLoginParam.loginAccount)) {
            mLoginBusiness.isFromRegist = false;
        }
        mLoginBusiness.login(mLoginParam);
    }

    /**
     * 设置登录参数 1，匹配本地历史帐户，设置密钥 2，登录type，验证码，还有tid
     */
    private void getLoginParams(LoginParam data) {
        // The progress indicator is shown before any input is read, so every caller of
        // getLoginParams shows it.
        showProgress(mAttachedActivity.getResources().getString(R.string.aliuser_login_ing));
        data.loginAccount = getAccount();
        HistoryAccount historyAccount = SecurityGuardManagerWraper
            .matchHistoryAccount(data.loginAccount);
        // With no match, any deviceTokenKey and havanaId already in data are kept unchanged.
        if (historyAccount != null) {
            data.deviceTokenKey = historyAccount.tokenKey;
            data.havanaId = historyAccount.userId;
        }

        data.loginPassword = mPasswordInput.getText().toString();
        data.loginType = getLoginType().getType();
        // Concatenating with "" turns the Editable into a String; an empty field gives "".
        data.checkCode = "" + mCheckCodeInput.getText();
        data.tid = DataProviderFactory.getDataProvider().getTID(); // 设置登录设备id

        // Each call starts a new thread that records an IAntiTrojan event and initialises the
        // service with the account and app key.
        new Thread() {
            @Override
            public void run() {
                // 初始化防木马服务
                Properties properties = new Properties();
                properties.put("action", "userLogin");
                TBS.Ext.commitEvent("IAntiTrojan", properties);
                String account = getAccount();
                IAntiTrojan.Stub.createInstance().init(
                    mAttachedActivity.getApplicationContext(), account,
                    DataProviderFactory.getDataProvider().getAppkey());
            }
        }.start();
    }

    /**
     * With isDropdownAccount true, returns mCurrentSelectedAccount; otherwise returns the current
     * text of the account field.
     */
    private String getAccount() {
        String account = isDropdownAccount ? mCurrentSelectedAccount : mAccountInput.getText()
            .toString();
        return account;
    }

    /**
     * 刚进入登录页面，加载最近登录过的账户. 由子类实现
     */
    public abstract void loadRecentLoginedAccount();

    /**
     * The subclass's type is written into LoginParam.loginType for every login request built by
     * getLoginParams.
     */
    public abstract LoginType getLoginType();

}
