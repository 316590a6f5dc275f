/*
 * Abstract screen that sends an SMS code to the number passed in its intent and verifies the code
 * the user types. onCreate inflates the layout and binds the views. It then reads the intent
 * extras, wires a null checker to the next button, registers security-guard tracking and triggers
 * the first send. Network calls run on BackgroundExecutor. Subclasses supply the SMS type and
 * handle two results: the send result on the background thread, and the verify result posted to
 * the main thread. The token from the intent ties the send call and the verify call together.
 */
package com.ali.user.mobile.sms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.security.SecurityGuardManagerWraper;
import com.ali.user.mobile.register.service.impl.UserRegisterServiceImpl;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckMobileResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckSMSResponseData;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.sms.SMSConstant;
import com.ali.user.mobile.sms.service.ClientSMSService;
import com.ali.user.mobile.ui.widget.AUCheckCodeHorizontalView;
import com.ali.user.mobile.ui.widget.OnSendCallback;
import com.ali.user.mobile.ui.widget.SendResultCallback;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;
import com.ali.user.mobile.utils.BackgroundExecutor;
import com.ali.user.mobile.utils.MainThreadExecutor;
import com.ali.user.mobile.utils.SDKExceptionHelper;
import com.taobao.statistic.TBS;

/**
 * 短信发送与校验的业务逻辑处理
 */
public abstract class SMSBizActivity extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * 电话号码
	 */
	public String mobileNo;
    /**
     * Session token from the intent. It is passed as sessionId when sending and again when
     * verifying.
     */
    public String mToken;
    
    /**
     * 短信button 视图
     */
    protected AUCheckCodeHorizontalView mCheckCodeView;

    /**
     * 验证的edittex输入框
     */
    public EditText mCheckCodeInputBox;

    /**
     * 下一步的button
     */
    protected Button mNextStep;

    /**
     * 短信内容提示的textview
     */
    protected TextView mSmsMobileTip;

    protected String countryCode;

    protected String displayCountryCode;

    /**
     * Page name under which the security-guard calls in initRDS record their events.
     */
    public static final String PAGE_NAME="P_reg_writecode";
    protected EditTextHasNullChecker hasNullChecker;

    /**
     * 子类需要实现的方法
     * 
     * @return 短信的类型
     */
    public abstract String getType();

    /**
     * 该方法在后台线程中被调用
     */
    public abstract void afterSendSms(MtopRegisterCheckMobileResponseData responseData, SendResultCallback callback);

    /**
     * 该方法在主线程中被调用
     */
    public abstract void afterVerifySms(MtopRegisterCheckSMSResponseData responseData);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smssend);
        afterSetContentView();
    }

    private void afterSetContentView(){
        mSmsMobileTip = (TextView) findViewById(R.id.smsForMobile);
        mCheckCodeView = (AUCheckCodeHorizontalView) findViewById(R.id.checkCodeSend);
        mNextStep = (Button) findViewById(R.id.nextStep);
        TBS.Ext.commitEvent("Page_InputPhoneMsg", 2001, "");
        // afterViews must run before initRDS because it assigns mCheckCodeInputBox, which initRDS
        // hands to the security-guard listeners. In the reverse order they would receive null.
        afterViews();
        initRDS();
    }

    private void initRDS(){
        SecurityGuardManagerWraper.initPage(PAGE_NAME);
        SecurityGuardManagerWraper.onKeyDown(mCheckCodeInputBox,PAGE_NAME,"rw_code");
        SecurityGuardManagerWraper.onFocusChange(mCheckCodeInputBox,PAGE_NAME,"rw_code");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME,"rw_code");
        SecurityGuardManagerWraper.onFocusChange(mNextStep,PAGE_NAME,"rw_next");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME,"rw_next");
        SecurityGuardManagerWraper.onFocusChange(mCheckCodeView.getSendButton(),PAGE_NAME,"rw_refetch");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME,"rw_refetch");
    }

    private void afterViews() {
        
        Intent intent = getIntent();
        // Without an intent, the number, country codes and token stay null and are used as such
        // below.
        if(intent != null){
	        mobileNo = intent.getStringExtra(SMSConstant.MOBILEFORSMS);
	        countryCode = intent.getStringExtra(SMSConstant.COUNTRYCODE_FORSMS);
	        displayCountryCode = intent.getStringExtra(SMSConstant.DISPLAY_COUNTRYCODE_FORSMS);
	        mToken = getIntent().getStringExtra(SMSConstant.TOKEN);
        }
        // The tip string's format arguments are filled with the display country code first, then
        // the number.
        mSmsMobileTip.setText(getResources().getString(R.string.smsForMobileTip, displayCountryCode, mobileNo));
        // The input box belongs to the check-code view, so it can only be fetched once that view
        // is bound.
        mCheckCodeInputBox = mCheckCodeView.getInputBox().getEtContent();
        initViewChains();
        initViewListeners();
        // The first send starts only after initViewListeners has registered the send callback.
        mCheckCodeView.sendSms();
        showInputMethodPannel(mCheckCodeInputBox);
    }

    /**
     * 初始化按钮监听效果
     */
    private void initViewChains() {
        // The checker watches the code box as a text watcher and is given the next button as the
        // button to enable.
        hasNullChecker = new EditTextHasNullChecker();
        hasNullChecker.addNeedEnabledButton(mNextStep);
        hasNullChecker.addNeedCheckView(mCheckCodeInputBox);
        // 设置短信校验码输入栏的监听
        mCheckCodeInputBox.addTextChangedListener(hasNullChecker);
    }

    /**
     * 初始化按钮事件监听
     */
    private void initViewListeners() {
        mNextStep.setOnClickListener(this);
        mCheckCodeView.setOnSendCallback(new OnSendCallback() {
            @Override
            public void onSend(final SendResultCallback resultCallback) {
                // Progress is shown on the main thread before the work is handed off. In this
                // class only the failure path dismisses it.
                showProgress("");
                BackgroundExecutor.execute(new Runnable() {

                    @Override
                    public void run() {
                        sendSmsInBackground(getType(), resultCallback);
                    }
                });
            }
        });
    }

    /**
     * Runs on the background thread. On RpcException it dismisses the progress dialog and still
     * calls afterSendSms with null, so subclasses must accept null responseData and report the
     * failure through the callback. It then passes the exception to SDKExceptionHelper.
     */
    protected void sendSmsInBackground(String type, SendResultCallback callback) {
        try {
            TBS.Ext.commitEventBegin("Event_PhoneMsgGetCost", null);
            MtopRegisterCheckMobileResponseData responseData;

            responseData = ClientSMSService.getInstance().sendSms(mToken, countryCode, mobileNo, type);
            afterSendSms(responseData, callback);
        } catch (RpcException e) {
            dismissProgressDialog();
            afterSendSms(null, callback);
            SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
        }

    }

    @Override
    public void onClick(View v) {
        // Only clicks on the next button are handled; any other view using this listener is
        // ignored.
        if (v.getId() == R.id.nextStep) {
            showProgress("");
            TBS.Page.buttonClicked("Button_next");
            TBS.Ext.commitEventBegin("Event_PhoneMsgAuthSCost", null);
            TBS.Ext.commitEvent("Page_InputPhoneMsg", 2101, "Page_InputPhoneMsg-Button-Next");
            BackgroundExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    verifySms(mCheckCodeInputBox.getText().toString());
                }

            });
        }
    }

    /**
     * 验证短信校验码，结果在主线程中交给 afterVerifySms 处理
     * 
     * @param smsCheckCode 短信校验码
     */
    protected void verifySms(String smsCheckCode) {

        try {
            // Verification uses the same mToken as the send. On success the result is posted to
            // the main thread for afterVerifySms. On RpcException the progress dialog is dismissed
            // and afterVerifySms is not called at all, unlike the send path, which reports null.
            final MtopRegisterCheckSMSResponseData smsGwRes = UserRegisterServiceImpl.getInstance().verifySMSandMobileStatus(mToken, smsCheckCode);
            MainThreadExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    afterVerifySms(smsGwRes);
                }
            });
        } catch (RpcException e) {
            dismissProgressDialog();
            SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the check-code view's timer when the activity is destroyed.
        mCheckCodeView.stopTimer();
    }

}
