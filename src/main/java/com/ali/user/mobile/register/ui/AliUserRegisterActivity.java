/*
 * Runs a phone-number registration screen. It loads the country-code list in the background, lets
 * the user pick a region in a separate activity, can fetch an image captcha, and on "next" checks
 * the number with the server before confirming and opening the SMS step. Network calls run on
 * BackgroundExecutor, and their results are posted through MainThreadExecutor to the after...
 * methods, which update the views. The data provider's isRegisterMachineCheckDegrade flag picks
 * the path: when set, the captcha-and-token path of doPreSms and checkMobile runs; otherwise
 * checkCaptcha lets the server decide, possibly through a web check first.
 */
package com.ali.user.mobile.register.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.app.login.dataprovider.TaobaoAppProvider;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.security.SecurityGuardManagerWraper;
import com.ali.user.mobile.register.RegisterUtil;
import com.ali.user.mobile.register.TaoUrlSpan;
import com.ali.user.mobile.register.adapter.RegionInfo;
import com.ali.user.mobile.register.param.RegistParam;
import com.ali.user.mobile.register.service.impl.UserRegisterServiceImpl;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.register.model.CaptchaResult;
import com.ali.user.mobile.rpc.register.model.CountryCodeContextResult;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckMobileResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterImageCheckCodeResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterInitcontextResponseData;
import com.ali.user.mobile.rpc.register.model.RegisterReturnValue;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUAbsTableView;
import com.ali.user.mobile.ui.widget.AUCheckCodeGetter;
import com.ali.user.mobile.ui.widget.AUCheckboxWithLinkText;
import com.ali.user.mobile.ui.widget.AUInputBox;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;
import com.ali.user.mobile.utils.BackgroundExecutor;
import com.ali.user.mobile.utils.DrawableUtil;
import com.ali.user.mobile.utils.MainThreadExecutor;
import com.ali.user.mobile.utils.SDKExceptionHelper;
import com.ali.user.mobile.utils.StringUtil;
import com.ali.user.mobile.webview.AliUserRegisterWebview;
import com.ali.user.mobile.webview.WebViewActivity;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import pnf.this_.object.does.not.Exist;

/**
 * @Description: Normal register page
 */
public class AliUserRegisterActivity extends BaseFragmentActivity implements TextWatcher{
    /**
     * View references bound in afterSetContentView; they stay null until setContentView has run,
     * which is why onNewIntent null-checks mInputBox.
     */
    protected AUInputBox mInputBox;
    protected AUCheckboxWithLinkText mCheckBox;
    protected AUAbsTableView mChoiceRegion;
    /**
     * The inner EditTexts of mInputBox and mCheckCode, taken in init before initViewChain attaches
     * the text watcher to them.
     */
    protected EditText mPhoneInput;
    protected EditText mCheckCodeInput;
    protected Button mBindConfirm;
    protected AUCheckCodeGetter mCheckCode;
    /**
     * Created in initData before any view exists; initViewChain registers the confirm button and
     * phone input with it, and changeButtonStatus adds the captcha input once a captcha is shown.
     */
    protected EditTextHasNullChecker mHasNullChecker;
    protected View mRegisterView;
    protected TextView mTaobaoProtocolTip;
    protected TextView mTaobaoProtocol;
    protected TextView mAlipayProtocol;
    protected AUTitleBar mRegisterTitle;
    private static final String TAG = "login.AliUserRegisterActivity";
    public static final String PAGE_NAME = "P_reg_reg";

    /**
     * Filled in place by RegisterUtil.fillData in afterCountryCode and handed, together with
     * mList, to the region chooser; an empty mLetterList is what marks the country codes as not
     * yet loaded.
     */
    private HashMap<String, Integer> mLetterMap = new HashMap<String, Integer>();
    private ArrayList<String> mLetterList = new ArrayList<String>();
    private ArrayList<RegionInfo> mList;
    /**
     * Null until the user picks a region; while null, every server request and the SMS intent fall
     * back to domain "CN" and display code "+86".
     */
    private RegionInfo mRegionInfo;
    /**
     * Read from the "registParam" intent extra; its registAccount prefills the phone box in init.
     */
    private RegistParam mRegistParam;
    private AUCheckCodeGetter.CheckCodeGetCallback mCheckCodeGetCallback;
    /**
     * Captcha image URL set by getCheckCodeUrl; null or empty means no captcha is shown, and a
     * refresh then requests a new URL instead of reloading an image.
     */
    private String mCheckCodeUrl;
    /**
     * Session id from getCheckCodeUrl or from a SUCCESS in afterCheckCaptcha; sent with
     * checkMobile, passed to the SMS screen, and kept across instance-state saves.
     */
    private String mToken;

    public static String mPattern = "^(86){0,1}1\\d{10}$";

    /**
     * Progress of the captcha URL fetch. afterTextChanged starts a fetch only in FAILURE, so DOING
     * blocks repeat fetches while one runs and SUCCESS blocks them until onResume resets the
     * state.
     */
    enum GetCheckcodeStatus {
        SUCCESS,
        FAILURE,
        DOING
    }
    /**
     * Starts at FAILURE so the first qualifying edit can trigger a captcha fetch.
     */
    private GetCheckcodeStatus getCheckcodeStauts = GetCheckcodeStatus.FAILURE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        isLoginObserver = true;
        super.onCreate(savedInstanceState);

        TBS.Ext.commitEvent("Page_Reg", 2001, "");
        AppMonitor.Alarm.commitSuccess("Page_EmailReg", "EnterEmailReg");

        // Must precede the layout: init registers views into mHasNullChecker and prefills from
        // mRegistParam, both of which initData creates.
        initData();

        // Starts the background country-code request while the layout is being set; its result
        // arrives later through afterCountryCode.
        getCountryCode();
        setContentView(R.layout.ali_user_register);
        afterSetContentView();
    }

    private void afterSetContentView() {

        mChoiceRegion = (AUAbsTableView) findViewById(R.id.choiceRegionTableView);
        mCheckCode = (AUCheckCodeGetter) findViewById(R.id.registerCheckCodeGetter);
        mRegisterView = findViewById(R.id.aliuser_register);

        mBindConfirm = (Button) findViewById(R.id.bindConfirm);
        mCheckBox = (AUCheckboxWithLinkText) findViewById(R.id.register_CheckboxWithLinkText);
        mRegisterTitle = (AUTitleBar) findViewById(R.id.register_title);

        mInputBox = (AUInputBox) findViewById(R.id.phoneInputBox);

        mTaobaoProtocolTip = (TextView) findViewById(R.id.taobao_protocol_tip);
        mTaobaoProtocol = (TextView) findViewById(R.id.taobao_protocol);
        mAlipayProtocol = (TextView) findViewById(R.id.alipay_protocol);

        init();
    }

    @Override
    protected void onResume() {
        UTAnalytics.getInstance().getDefaultTracker().pageAppear(this, "Page_Reg");
        super.onResume();

        //reget checkcode & token when start register
        if (DataProviderFactory.getDataProvider() instanceof TaobaoAppProvider
                && ((TaobaoAppProvider) DataProviderFactory.getDataProvider()).isRegisterMachineCheckDegrade()) {
            // With the token cleared, the next doPreSms fetches a new captcha session first, and
            // resetting to FAILURE lets the next edit of five or more characters refetch the
            // captcha.
            mToken = null;
            getCheckcodeStauts = GetCheckcodeStatus.FAILURE;
        }
    }

    @Override
    protected void onPause() {
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);
        super.onPause();
    }

    private void init() {

        mRegisterTitle.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initRegisterTips();
        mPhoneInput = mInputBox.getEtContent();
        mCheckCodeInput = mCheckCode.getCheckCodeInput().getEtContent();

        initViewListeners();

        initViewChain();

        if (null != mRegistParam) {
            mInputBox.setText(mRegistParam.registAccount);
        }

        // On refresh, a known URL only reloads the image; without one, getCheckCodeUrl is called,
        // which gets a new URL and token and then loads the image itself.
        mCheckCodeGetCallback = new AUCheckCodeGetter.CheckCodeGetCallback() {
            @Override
            public void onRefresh() {
                if (canShowCheckCode()) {
                    getCheckCodeImage(mCheckCodeUrl);
                } else {
                    getCheckCodeUrl();
                }
            }
        };

        mCheckCode.setCheckCallback(mCheckCodeGetCallback);

        initRDS();

        // On first creation mCheckCodeUrl is still null, so the background task finds an empty URL
        // and loads nothing; the captcha stays hidden until getCheckCodeUrl succeeds and
        // changeButtonStatus(true) shows it.
        getCheckCodeImage(mCheckCodeUrl);
        showInputMethodPannel(mPhoneInput);

        mCheckCode.setVisibility(View.GONE);
    }

    /**
     * True only for a non-null, non-empty URL; for example "" gives false, so a refresh asks for a
     * new URL.
     */
    private boolean canShowCheckCode() {
        return mCheckCodeUrl != null && mCheckCodeUrl.length() > 0;
    }

    /**
     * Each protocol string gets a TaoUrlSpan plus a ClickableSpan over its full length, from 0 to
     * length(); the ClickableSpan sets the link color and removes the underline, and
     * LinkMovementMethod is what lets the spans receive taps.
     */
    private void initRegisterTips() {
        mTaobaoProtocolTip.setText(Html.fromHtml(getString(R.string.aliuser_taobao_pro)));

        String sTaobaoProtocol = getResources().getString(R.string.aliuser_taobao_protocol);
        SpannableString spannableString = new SpannableString(sTaobaoProtocol);
        TaoUrlSpan span = new TaoUrlSpan("http://www.taobao.com/go/chn/member/agreement.php");
        spannableString.setSpan(span, 0, sTaobaoProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorTaobao));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        }, 0, sTaobaoProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTaobaoProtocol.setText(spannableString);
        mTaobaoProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        String sAlipayProtocol = getResources().getString(R.string.aliuser_alipay_protocol);
        SpannableString spannableString2 = new SpannableString(sAlipayProtocol);
        TaoUrlSpan span1 = new TaoUrlSpan("http://ab.alipay.com/agreement/contract.htm");
        spannableString2.setSpan(span1, 0, sAlipayProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorTaobao));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        }, 0, sAlipayProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAlipayProtocol.setText(spannableString2);
        mAlipayProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Registers the phone input, the next button and the root view with SecurityGuardManagerWraper
     * under PAGE_NAME, each with its own control id; initPage comes first, and the views must
     * already be bound, which holds because init runs from afterSetContentView.
     */
    private void initRDS() {

        SecurityGuardManagerWraper.initPage(PAGE_NAME);
        //phone number edittext
        SecurityGuardManagerWraper.onKeyDown(mInputBox.getEtContent(), PAGE_NAME, "rr_mobi");
        SecurityGuardManagerWraper.onFocusChange(mInputBox.getEtContent(), PAGE_NAME, "rr_mobi");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "rr_mobi");
        //next button
        SecurityGuardManagerWraper.onFocusChange(mBindConfirm, PAGE_NAME, "rr_next");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "rr_next");
        //root view
        SecurityGuardManagerWraper.onTouchScreen(mRegisterView, PAGE_NAME, "rr_container");
    }

    private void initViewChain() {
        // The activity is the TextWatcher for both inputs, so afterTextChanged sees edits from
        // either field; only the phone input is registered with the null checker here.
        mInputBox.addTextChangedListener(this);
        mCheckCodeInput.addTextChangedListener(this);
        // 注册目前可以不用勾选协议，所以不需要关注checkbox的勾选状态
        mCheckBox.setVisibility(View.GONE);
        // 检查是否输入了手机号码
        mHasNullChecker.addNeedEnabledButton(mBindConfirm);
        mHasNullChecker.addNeedCheckView(mPhoneInput);
    }

    /**
     * If the country codes are not loaded, another fetch starts, but its reply arrives
     * asynchronously, so this tap opens the chooser only when the data was already present; a
     * later tap succeeds once afterCountryCode has filled the lists.
     */
    private void goChocieRegion() {
        Intent intent = new Intent(this, AliUserRegisterChoiceRegionActivity.class);
        if (!canStartRegionChoiceActivity()) {
            getCountryCode();
        }
        if (canStartRegionChoiceActivity()) {
            intent.putParcelableArrayListExtra("region", mList);
            intent.putExtra("letter", mLetterMap);
            intent.putStringArrayListExtra("letter_str", mLetterList);
            // Request code 1 is matched in onActivityResult to read the chosen region back.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * True once afterCountryCode has filled the region list and the letter index.
     */
    private boolean canStartRegionChoiceActivity() {
        return mList != null && mLetterMap != null && !mLetterList.isEmpty();
    }

    private void initViewListeners() {
        mChoiceRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                goChocieRegion();
            }
        });

        // The progress shown here is dismissed by afterDoPreSms or afterCheckCaptcha, or by the
        // RpcException handlers of doPreSms and checkCaptcha.
        mBindConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TBS.Page.buttonClicked("Button_next");
                TBS.Ext.commitEvent("Page_Reg", 2101, "Page_Reg-Button-Next");
                if (checkRegionPhone()) {
                    showProgress("");
                    // In degrade mode the client sends the typed captcha and token through
                    // doPreSms; otherwise checkCaptcha lets the server choose the next step.
                    if (DataProviderFactory.getDataProvider() instanceof TaobaoAppProvider
                            && ((TaobaoAppProvider) DataProviderFactory.getDataProvider())
                            .isRegisterMachineCheckDegrade()) {
                        doPreSms();
                    } else {
                        checkCaptcha();
                    }
                }

            }
        });
        // The title's right button opens a help page in WebViewActivity.
        mRegisterTitle.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(AliUserRegisterActivity.this, WebViewActivity.class);
                intent.putExtra("UrlKey", "https://ihelp.taobao.com/pocket/visitorServicePortal.htm?from=n_registration_inputphone");
                startActivity(intent);
            }
        });
    }

    private boolean checkRegionPhone() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (data != null) {
                mRegionInfo = (RegionInfo) data.getParcelableExtra("region");
                if (mRegionInfo != null) {
                    // The region row then shows the region name, a space, and its dialing number.
                    mChoiceRegion.setRightText(mRegionInfo.mRegionName + " " + mRegionInfo.mRegionNumber);
                }
            }
        } else if (requestCode == 13) {
            if (resultCode == 908) {
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // checkMobile makes a blocking network call, so it runs off the main
                            // thread; a failure dismisses the dialog and hands the exception to
                            // the shared handler.
                            checkMobile();
                        } catch (RpcException e) {
                            dismissAlertDialog();
                            SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Two-argument shorthand for the base-class alert, passing empty strings and null listeners
     * for the other arguments.
     */
    private void alert(String title, String message) {
        alert("", title, message, null, "", null);
    }

    /**
     * Passes the phone number, region domain, display code and mToken to the SMS screen; with no
     * region picked, "CN" and "+86" are used.
     */
    private void goSmsActivity() {
        Intent intent = new Intent(AliUserRegisterActivity.this, AliUserRegisterSMSActivity.class);
        intent.putExtra("mobileForSms", mInputBox.getInputedText());
        if (mRegionInfo == null) {
            intent.putExtra("countryCodeForSms", "CN");
            intent.putExtra("displayCountryCode", "+86");
        } else {
            intent.putExtra("countryCodeForSms", mRegionInfo.mDomain);
            intent.putExtra("displayCountryCode", mRegionInfo.mRegionNumber);
        }
        intent.putExtra("token", mToken);
        startActivity(intent);
    }

    /**
     * Moves the country-code result onto the main thread because afterCountryCode touches views.
     */
    private void getCountryCodeReq(final MtopRegisterInitcontextResponseData regMixRes) {
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                afterCountryCode(regMixRes);
            }
        });
    }

    /**
     * On success the progress is dismissed in afterCountryCode; on RpcException stopAnimation
     * dismisses it instead.
     */
    void getCountryCode() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MtopRegisterInitcontextResponseData regMixRes = null;
                try {
                    startAnimation();
                    regMixRes = UserRegisterServiceImpl.getInstance().countryCodeRes();
                    getCountryCodeReq(regMixRes);
                } catch (RpcException e) {
                    stopAnimation();
                    SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
                }
            }
        });
    }

    void startAnimation() {
        showProgress("");
    }

    /**
     * Main-thread variant of dismissing the progress and the captcha spinner, for callers on
     * background threads.
     */
    void stopAnimation() {
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                mCheckCode.stopAnimation();
            }
        });
    }

    /**
     * A null response or returnValue only clears the progress; null countrycodes shows the server
     * message for 3000 ms; otherwise fillData fills mLetterMap and mLetterList in place and
     * returns the region list.
     */
    void afterCountryCode(MtopRegisterInitcontextResponseData regMixRes) {
        dismissProgressDialog();
        mCheckCode.stopAnimation();
        if (regMixRes != null && regMixRes.returnValue != null) {
            if (((CountryCodeContextResult) regMixRes.returnValue).countrycodes != null) {
                mList = RegisterUtil.fillData(((CountryCodeContextResult) regMixRes.returnValue).countrycodes,
                        mLetterMap, mLetterList);
            } else {
                toast(regMixRes.message, 3000);
            }
        }
    }

    /**
     * Server-side check of the number, defaulting the domain to "CN"; the reply goes to
     * afterCheckCaptcha on the main thread.
     */
    private void checkCaptcha() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                MtopRegisterCheckMobileResponseData regMixRes = null;
                try {
                    // 给默认值
                    String domain = "CN";
                    if (mRegionInfo != null) {
                        domain = mRegionInfo.mDomain;
                    }
                    regMixRes = UserRegisterServiceImpl.getInstance().verifyMobileAndCaptcha(
                            mInputBox.getInputedText(), domain);
                    final MtopRegisterCheckMobileResponseData captcha = regMixRes;
                    MainThreadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            afterCheckCaptcha(captcha);

                        }
                    });
                } catch (RpcException e) {
                    dismissProgressDialog();
                    SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
                }
            }

        });
    }

    /**
     * With no token, which is the case on first use or after the onResume reset, a captcha session
     * is fetched synchronously on this thread first. getCheckCodeUrl catches its own RpcException,
     * so checkMobile still runs if that fetch fails.
     */
    void doPreSms() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    if (mToken == null) {
                        getCheckCodeUrl();
                    }
                    checkMobile();
                } catch (RpcException e) {
                    dismissProgressDialog();
                    SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
                }

            }
        });

    }

    /**
     * Blocking call that its callers run on a background thread; it sends mToken, the phone, the
     * domain and the typed captcha, which is empty when no captcha was shown, and posts the reply
     * to afterDoPreSms.
     */
    private void checkMobile() {
        final MtopRegisterCheckMobileResponseData response;
        if (mRegionInfo != null) {
            response = UserRegisterServiceImpl.getInstance().verifyMobileAndCheckCode(mToken,
                    mInputBox.getInputedText(), mRegionInfo.mDomain, mCheckCodeInput.getText().toString());
        } else {
            response = UserRegisterServiceImpl.getInstance().verifyMobileAndCheckCode(mToken,
                    mInputBox.getInputedText(), "CN", mCheckCodeInput.getText().toString());
        }

        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                afterDoPreSms(response);
            }
        });
    }

    /**
     * Branches on actionType. SUCCESS stores the session id, then opens the web check (request 13)
     * if a URL came back, or else shows a confirm dialog whose OK opens the SMS screen. ALERT
     * shows the message in a dialog, and any other value shows it as a toast. A SUCCESS with no
     * returnValue only dismisses the progress.
     */
    private void afterCheckCaptcha(MtopRegisterCheckMobileResponseData response) {
        dismissProgressDialog();

        if (response != null) {

            if (StringUtil.equals(response.actionType, "SUCCESS")) {
                RegisterReturnValue returnValue = response.returnValue;
                if (returnValue != null) {
                    mToken = ((RegisterReturnValue) response.returnValue).sessionId;

                    if (!TextUtils.isEmpty(returnValue.url)) {
                        Intent intent = new Intent(this, AliUserRegisterWebview.class);
                        intent.putExtra("UrlKey", returnValue.url);
                        startActivityForResult(intent, 13);
                    } else if (StringUtil.equals(response.actionType, "SUCCESS")) {
                        alert(getResources().getString(R.string.confirm_phone_title), getResources().getString(
                                        R.string.confirm_phone_msg) + mInputBox.getInputedText(),
                                getResources().getString(R.string.confirm_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        goSmsActivity();

                                    }
                                }, getResources().getString(R.string.confirm_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                    }
                }
            }else if(StringUtil.equals(response.actionType, "ALERT")){
                alert(response.message, getResources().getString(R.string.confirm));
            } else {
                toast(response.message, 3000);
            }
        }
    }

    private void openHelpPage(String from) {
        String  url = "https://ihelp.taobao.com/pocket/visitorServicePortal.htm?from=" + from;
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("UrlKey", url);
        startActivity(intent);
    }

    /**
     * Reloads the captcha image whatever the outcome, so the code just sent is not reused;
     * afterSetImage clears the typed code when the new image arrives. The actionType branches
     * match afterCheckCaptcha, minus the web-check step.
     */
    protected void afterDoPreSms(MtopRegisterCheckMobileResponseData response) {
        dismissProgressDialog();
        getCheckCodeImage(mCheckCodeUrl);

        if (response != null) {
            if (StringUtil.equals(response.actionType, "SUCCESS")) {
                alert(getResources().getString(R.string.confirm_phone_title), getResources().getString(
                                R.string.confirm_phone_msg) + mInputBox.getInputedText(),
                        getResources().getString(R.string.confirm_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goSmsActivity();
                            }
                        }, getResources().getString(R.string.confirm_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
            }else if(StringUtil.equals(response.actionType, "ALERT")){
                alert(response.message, getResources().getString(R.string.confirm));
            } else {
                toast(response.message, 3000);
            }
        }
    }

    /**
     * An empty URL does nothing, not even stopping the spinner; otherwise the image is downloaded
     * in the background and handed to afterSetImage on the main thread.
     */
    protected void getCheckCodeImage(final String url) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(url)) {
                    final Drawable checkCodeImage = DrawableUtil.getDrawableFromUrl(url);
                    MainThreadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            afterSetImage(checkCodeImage);
                        }
                    });
                }

            }
        });

    }

    protected void afterSetImage(Drawable checkCodeImage) {

        // A null drawable means the download failed, so a network-error toast is shown; on success
        // the old typed code is cleared to match the new image.
        if (checkCodeImage != null) {
            mCheckCode.setCheckCodeImg(checkCodeImage);
            mCheckCodeInput.setText("");
        } else {
            toast(getResources().getString(R.string.network_error), 3000);
        }
        mCheckCode.stopAnimation();
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Fires for either watched field once it holds at least five characters, while the status
        // is FAILURE and degrade mode is on. For example, typing "13800" triggers one fetch on the
        // fifth character; when the fetch starts it sets DOING, so later characters do not fetch
        // again, and a failed fetch sets FAILURE, which rearms the check for the next edit.
        if (s.length() >= 5 && GetCheckcodeStatus.FAILURE.equals(getCheckcodeStauts)
                && DataProviderFactory.getDataProvider().isRegisterMachineCheckDegrade()) {
            //fetch checkcode when 5 charactors input
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    getCheckCodeUrl();
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence string, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence string, int start, int before, int count) {

    }

    /**
     * Posted to the main thread because getCheckCodeUrl runs on a background thread. Showing the
     * captcha adds its input to the null checker, so the confirm button then depends on both
     * fields; hiding it does not remove the input.
     */
    protected void changeButtonStatus(final boolean hasCheckcode) {
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (hasCheckcode) {
                    mCheckCode.setVisibility(View.VISIBLE);
                    mHasNullChecker.addNeedCheckView(mCheckCodeInput);
                } else {
                    mCheckCode.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Called from onCreate and onNewIntent; each call builds a fresh null checker, resets the
     * captcha status and rereads registParam.
     */
    private void initData() {
        mHasNullChecker = new EditTextHasNullChecker();
        getCheckcodeStauts = GetCheckcodeStatus.FAILURE;
        Intent intent = getIntent();
        if (intent != null) {
            mRegistParam = (RegistParam) intent.getParcelableExtra("registParam");
        }
    }

    /**
     * Blocking request that sends the current mToken, which is null on first use, and gets back an
     * image URL and a new session id. On SUCCESS it loads the image, sets SUCCESS, and shows the
     * captcha only for a non-empty URL; on a null or failed response or an RpcException it sets
     * FAILURE, so a later edit retries.
     */
    protected void getCheckCodeUrl() {
        MtopRegisterImageCheckCodeResponseData response;
        try {
            getCheckcodeStauts = GetCheckcodeStatus.DOING;
            response = UserRegisterServiceImpl.getInstance().getCheckCodeUrl(mToken);
            if (null != response && StringUtil.equals(response.actionType, "SUCCESS")) {
                mCheckCodeUrl = ((CaptchaResult) response.returnValue).imageUrl;
                mToken = ((CaptchaResult) response.returnValue).sessionId;

                getCheckCodeImage(mCheckCodeUrl);

                if(Debuggable.isDebug()) {
                    Log.e(TAG, "getCheckCodeUrlThread() mCheckCodeUrl = " + mCheckCodeUrl);
                }
                getCheckcodeStauts = GetCheckcodeStatus.SUCCESS;
                changeButtonStatus(!TextUtils.isEmpty(mCheckCodeUrl));
            } else {
                getCheckcodeStauts = GetCheckcodeStatus.FAILURE;
                AliUserLog.e(TAG, "getCheckCodeUrl() reponse is null");
            }
        } catch (RpcException e) {
            getCheckcodeStauts = GetCheckcodeStatus.FAILURE;
            SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The activity is being reused for a new start, so the registration data is reread and the
        // phone box cleared; mToken is kept.
        super.onNewIntent(intent);
        //init the gloable data again
        initData();
        if(mInputBox != null){
            mInputBox.setText("");
        }
    }

    /**
     * The method is used to save the state of this activity
     *
     * @param outState Bundle
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the token survives recreation; a null token is not written, and on restore the
        // missing key reads back as null.
        if (mToken != null) {
            outState.putSerializable("aliusersdk_register_token", mToken);
        }
    }

    /**
     * The method is used to restore state of this activity
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mToken = savedInstanceState.getString("aliusersdk_register_token");
        }
    }

}
