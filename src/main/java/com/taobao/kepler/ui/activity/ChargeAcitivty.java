/*
 * Recharge screen: the user types or picks an amount, the server is asked for a charge order, and
 * the returned order string is handed to PayTask. onResume fetches the current balance through
 * GetRemainListener. Three TextWatchers on the amount field strip signs and commas, cut leading
 * zeros, and enable the confirm button only for whole amounts from 200 to 1000000. Confirm runs
 * doRecharge, whose ChargeListener passes the response data to callAlipay and then to pay, which
 * reports the outcome in dialogs. Both request tasks are kept in fields so that a new request or
 * onDestroy can cancel the pending one.
 */
package com.taobao.kepler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alipay.android.app.pay.PayTask;
import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.ChargeMoneyRequest;
import com.taobao.kepler.network.request.GetAccountRequest;
import com.taobao.kepler.network.response.ChargeMoneyResponse;
import com.taobao.kepler.network.response.ChargeMoneyResponseData;
import com.taobao.kepler.network.response.GetAccountResponse;
import com.taobao.kepler.network.response.GetAccountResponseData;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import pnf.this_.object.does.not.Exist;

public class ChargeAcitivty extends BaseActivity implements View.OnClickListener{

    /**
     * Inclusive bounds on a recharge amount in whole units. doRecharge and AmountRangeWatcher both
     * accept MIN_VALUE <= amount <= MAX_VALUE, and init uses the same range to decide whether to
     * prefill the amount passed in.
     */
    private static final long MIN_VALUE = 200;
    private static final long MAX_VALUE = 1000000;

    private static final String NOT_QUALIFY_NUM_TIPS = "只能是大于200的整数";
    private static final String NOT_QUALIFY_TIPS = "至少充值200元";
    private static final String NOT_QUALIFY_MAX_VALUE = "充值金额限制在200~100W";

    /**
     * init stores these values as button tags, and onClick casts the tag back to Integer to tell a
     * preset button from the confirm button, so every button sharing this listener needs one of
     * these tags.
     */
    public static final int ACTION_ITEM_SELECTED = 0;//点击选择预设
    public static final int ACTION_CONFIRM = 1;//点击确定

    private static final String TAG = ChargeAcitivty.class.getSimpleName();

    @Override protected String getPageName() {Exist.b(Exist.a()?1:0);
        return this.getResources().getString(R.string.page_recharge);
    }

    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;

    //当前余额
    @BindView(R.id.recharge_remain)
    TextView tvRemain;
    //充值金额输入
    @BindView(R.id.recharge_want)
    EditText etWant;
    @BindView(R.id.recharge_tip)
    TextView tvTipErr;
    //预设金额
    @BindViews({R.id.recharge_pre_1 ,R.id.recharge_pre_2, R.id.recharge_pre_3,
                R.id.recharge_pre_4, R.id.recharge_pre_5, R.id.recharge_pre_6})
    List<Button> btnPresets;
    //充值按钮
    @BindView(R.id.recharge_confirm)
    Button btnConfirm;

    /**
     * Pending balance and charge requests. Keeping them lets getRemain, doRecharge and onDestroy
     * cancel one that is still running before they replace it or leave the screen.
     */
    private KPRemoteBusiness getRemainTask;
    private KPRemoteBusiness chargeTask;

    @Override protected void onCreate(Bundle savedInstanceState) {Exist.b(Exist.a()?1:0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        // Binding has to follow setContentView so the annotated fields are filled before init uses
        // them.
        ButterKnife.bind(this);
        init();
    }

    @Override protected void onResume() {Exist.b(Exist.a()?1:0);
        super.onResume();
        // The balance is reloaded on every resume, so it is fetched again after returning from
        // another screen such as ProfitActivity.
        getRemain();
    }

    @Override protected void onDestroy() {Exist.b(Exist.a()?1:0);
        // Each request that is still running is cancelled; isTaskCanceled skips ones that were
        // already cancelled.
        if (getRemainTask != null && !getRemainTask.isTaskCanceled()) {
            getRemainTask.cancelRequest();
        }
        if (chargeTask != null && !chargeTask.isTaskCanceled()) {
            chargeTask.cancelRequest();
        }
        super.onDestroy();
    }

    private void init(){Exist.b(Exist.a()?1:0);
        toolbar.setTitle(this.getResources().getString(R.string.title_recharge));
        toolbar.setAssistActionName("收支明细");
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
        toolbar.useStatusBarPaddingOnKitkatAbove();
        //输入框前面的0控制
        etWant.addTextChangedListener(new LeadingZeroWatcher(etWant));
        //负号、逗号等输入限制
        etWant.addTextChangedListener(new SignStripWatcher(etWant));
        //输入框中充值金额合理性监听
        etWant.addTextChangedListener(new AmountRangeWatcher(etWant, tvTipErr));
        //充值按钮
        btnConfirm.setTag(ACTION_CONFIRM);
        // Starts disabled; in this class only AmountRangeWatcher turns it on, once a valid amount
        // is in the field.
        btnConfirm.setEnabled(false);
        btnConfirm.setOnClickListener(this);
        //预设金额选项
        for(int i = 0 ; i<btnPresets.size() ; i++){
            Button btnPreset = btnPresets.get(i);
            btnPreset.setTag(ACTION_ITEM_SELECTED);
            btnPreset.setOnClickListener(this);
            btnPreset.setSelected(false);
        }

        //进入页面，自动获取焦点
        tvRemain.setFocusable(true);
        tvRemain.setFocusableInTouchMode(true);
        tvRemain.requestFocus();

        //获取传进来的金额
        String value = getIntent().getStringExtra("value");
        int moneyNum;
        try{
            // A missing or non-numeric "value" extra makes parseInt throw and leaves 0. For
            // example, "500" prefills 500, while "100" or "abc" leaves the field empty.
            moneyNum = Integer.parseInt(value);
        }catch (Exception e){
            moneyNum = 0;
        }

        if(moneyNum >= MIN_VALUE && moneyNum <= MAX_VALUE){
            // setText fires the watchers, so a valid prefilled amount also enables the confirm
            // button.
            etWant.setText(Integer.toString(moneyNum));
        }
    }
    /**
     * 预设金额、充值按钮的点击事件处理
     */
    @Override public void onClick(View v) {Exist.b(Exist.a()?1:0);
        // The keyboard is closed first for both presets and confirm.
        SysUtils.closeInputMethod(etWant);
        int action = (Integer)v.getTag();
        switch (action){
            case ACTION_ITEM_SELECTED:
                // Setting the text resets the cursor, so it is moved to the end. A preset reading
                // "1000" puts it at index 4.
                etWant.setText(((TextView)v).getText());
                Editable editable = etWant.getText();

                //保持光标与输入文字匹配
                int selection = editable.length();
                etWant.setSelection(selection);
                break;
            case ACTION_CONFIRM:
                doRecharge();
                break;
            default:
                break;
        }
    }

    private void getRemain(){Exist.b(Exist.a()?1:0);
        // Any earlier balance request is cancelled, so only the newest listener is registered on
        // the kept task.
        if (getRemainTask != null && !getRemainTask.isTaskCanceled()) {
            getRemainTask.cancelRequest();
        }
        getRemainTask = KPRemoteBusiness.build(new GetAccountRequest()).registeListener(new GetRemainListener());
        getRemainTask.startRequest();
    }

    private void doRecharge(){Exist.b(Exist.a()?1:0);
        // Validates again even though the button is only enabled for valid input. Empty or
        // unparseable text, such as a value past the long range, shows the number tip. Amounts
        // below 200 or above 1000000 show their own tips, and only amounts inside the range start
        // a request.
        String textValue = etWant.getText().toString();
        if (TextUtils.isEmpty(textValue)){
            mDialogHepler.showTips(NOT_QUALIFY_NUM_TIPS);
        }else {
            long longValue = 0;
            try{
                longValue = Long.parseLong(textValue);
            }catch (Exception e){
                mDialogHepler.showTips(NOT_QUALIFY_NUM_TIPS);
                return;
            }
            if(longValue < MIN_VALUE){
                mDialogHepler.showTips(NOT_QUALIFY_TIPS);
            }else if(longValue > MAX_VALUE){
                mDialogHepler.showTips(NOT_QUALIFY_MAX_VALUE);
            }else {
                // A charge request still in flight is cancelled, so at most one charge task is
                // kept at a time.
                if (chargeTask != null && !chargeTask.isTaskCanceled()) {
                    chargeTask.cancelRequest();
                }
                ChargeMoneyRequest request = new ChargeMoneyRequest();
                request.chargeNum = longValue;
                chargeTask = KPRemoteBusiness.build(request).registeListener(new ChargeListener());
                chargeTask.startRequest();
                // The progress dialog opened here is dismissed by callAlipay's failure branches or
                // by onPayFailed.
                mDialogHepler.showProgress("请稍后...");
            }

        }
    }

    private void callAlipay(Object obj){Exist.b(Exist.a()?1:0);
        // Null data or data of another type closes the progress and shows the retry tip.
        if(obj != null && obj instanceof ChargeMoneyResponseData){
            final ChargeMoneyResponseData responseData = (ChargeMoneyResponseData)obj;
            // An empty result string counts as a failed charge; a non-empty one is the order info
            // that pay hands on.
            if (TextUtils.isEmpty(responseData.result)){
                mDialogHepler.dismiss();
                mDialogHepler.showTips("充值失败，请重试！");
            }else {
                pay(responseData.result);
            }
        }else {
            mDialogHepler.dismiss();
            mDialogHepler.showTips("充值失败，请重试！");
        }
    }

    private void pay(String requestInfo){Exist.b(Exist.a()?1:0);
        // On success, the listener commits an AppMonitor success for this page and shows a tip. On
        // failure, it dismisses the progress dialog, logs the status and message to AppMonitor and
        // KeplerUtWidget, and shows a "result being confirmed" tip for status "8000" or a plain
        // failure tip for any other status.
        final PayTask wxpay = new PayTask(this, new PayTask.OnPayListener() {
            @Override
            public void onPaySuccess(Context context, String resultStatus, String memo,String resultInfo) {Exist.b(Exist.a()?1:0);
                AppMonitor.Alarm.commitSuccess(getPageName(), "Pay");
                mDialogHepler.showTips("充值成功");
            }

            @Override
            public void onPayFailed(Context context, String resultStatus, String memo,String resultInfo) {Exist.b(Exist.a()?1:0);
                mDialogHepler.dismiss();
                AppMonitor.Alarm.commitFail(getPageName(), "Pay",resultStatus,memo + " " + resultInfo);
                KeplerUtWidget.utWidget(ChargeAcitivty.this, "User_Recharge", "充值失败原因", memo + " " + resultInfo);
                if(TextUtils.equals(resultStatus,"8000")){
                    //结果确认中
                    mDialogHepler.showTips("充值结果确认中");
                }
                else {
                    mDialogHepler.showTips("充值失败");
                }
            }
        });
        wxpay.pay(requestInfo,null);
    }

    /**
     * 输入金额合理性监听：是否在200到1000000之间
     */
    private class AmountRangeWatcher  implements TextWatcher {
        private EditText editText;
        private TextView tipView;

        public AmountRangeWatcher(EditText editText,TextView tip){this.editText = editText;tipView = tip;}

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {Exist.b(Exist.a()?1:0);}

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {Exist.b(Exist.a()?1:0);}

        @Override public void afterTextChanged(Editable s) {Exist.b(Exist.a()?1:0);
            // Parses the whole field on each change. For example, "150" shows the tip and disables
            // confirm, "200" hides the tip and enables confirm, and empty text or a number past
            // the long range fails to parse and counts as invalid.
            String text = editText.getText().toString();
            try{
                Long tmp = Long.parseLong(text);
                if(MIN_VALUE <= tmp && tmp <= MAX_VALUE){
                    tipView.setVisibility(View.GONE);
                    btnConfirm.setEnabled(true);
                }else {
                    tipView.setVisibility(View.VISIBLE);
                    btnConfirm.setEnabled(false);
                }
            }catch (Exception e){
                tipView.setVisibility(View.VISIBLE);
                btnConfirm.setEnabled(false);
            }

        }
    }

    /**
     * 去除正负号、千分位逗号
     */
    private class SignStripWatcher implements TextWatcher{
        private EditText editText;
        public SignStripWatcher(EditText editText){this.editText = editText;}
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {Exist.b(Exist.a()?1:0);

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {Exist.b(Exist.a()?1:0);
            // Removes every comma, minus and plus sign, so "1,000" becomes "1000". The setText
            // call re-enters this method, finds nothing left to strip, and stops after that one
            // extra pass.
            String str = editText.getText().toString();
            if(str.contains(",") || str.contains("-") ||str.contains("+")){
                String replace = str.replace(",", "").replace("-", "").replace("+", "");
                editText.setText(replace);

                //保持光标与输入文字匹配
                Editable editable = editText.getText();
                // setText resets the cursor, so it is placed after the last character.
                int selection = editable.length();
                editText.setSelection(selection);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {Exist.b(Exist.a()?1:0);

        }
    }

    /**
     *输入框前面的0控制
     *当第一个数字为0且后面不是小数点时，只保留0。
     */
    private class LeadingZeroWatcher implements TextWatcher{
        private EditText editText;
        public LeadingZeroWatcher(EditText editText){this.editText = editText;}

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {Exist.b(Exist.a()?1:0);

        }
        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {Exist.b(Exist.a()?1:0);
            // For example, "05" becomes "0" while "0.5" is left alone. The length test uses the
            // trimmed text, so "0 " is kept. The setText call re-enters this method with "0",
            // which fails the length test.
            if ((s.toString().startsWith("0"))
                    && (s.toString().trim().length() > 1)
                    && (!s.toString().substring(1, 2).equals("."))) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
            }
        }
        @Override
        public void afterTextChanged(Editable s) {Exist.b(Exist.a()?1:0);

        }
    }

    /**
     * 充值请求监听
     */
    private class ChargeListener implements IRemoteBaseListener {

        @Override
        public void onSystemError(int code, MtopResponse mtopResponse, Object obj) {Exist.b(Exist.a()?1:0);
            mDialogHepler.showTips("亲， 您的手机网络不太顺畅喔~");
        }

        @Override public void onSuccess(int code, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object obj) {Exist.b(Exist.a()?1:0);
            // The raw bytes are parsed again as ChargeMoneyResponse instead of using baseOutDo.
            // Whatever getData returns goes to callAlipay, which checks it for null and for its
            // type.
            BaseOutDo response = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),ChargeMoneyResponse.class);
            callAlipay(response.getData());
        }

        @Override public void onError(int code, MtopResponse mtopResponse, Object obj) {Exist.b(Exist.a()?1:0);
            // A server message, when present, is shown in a help dialog; otherwise a generic retry
            // tip is shown.
            if(!TextUtils.isEmpty(mtopResponse.getRetMsg())){
                mDialogHepler.showHelpInfo("遇到了错误",mtopResponse.getRetMsg());
            }else{
                mDialogHepler.showTips("系统开小差了，请稍后重试");
            }
        }
    }

    /**
     * 获取当前余额
     */
    private class GetRemainListener implements IRemoteBaseListener {
        @Override
        public void onSystemError(int code, MtopResponse mtopResponse, Object obj) {Exist.b(Exist.a()?1:0);
            // On a failed balance request, a toast is shown and "-" replaces the balance so no
            // stale value remains.
            Toast.makeText(ApplicationHelper.getApplication(), R.string.msg_net_fail, Toast.LENGTH_LONG).show();
            tvRemain.setText("-");
        }

        @Override
        public void onSuccess(int code, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object obj) {Exist.b(Exist.a()?1:0);
            // The balance is shown as the server's preformatted blanceFormat string, not as a
            // number formatted here.
            BaseOutDo response = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),GetAccountResponse.class);
            GetAccountResponseData data = (GetAccountResponseData) response.getData();
            tvRemain.setText(data.blanceFormat);
        }

        @Override
        public void onError(int code, MtopResponse mtopResponse, Object obj) {Exist.b(Exist.a()?1:0);
            Toast.makeText(ApplicationHelper.getApplication(), R.string.msg_server_fail, Toast.LENGTH_LONG).show();
            tvRemain.setText("-");
        }
    }

    /**
     * Back finishes the screen and the assist action opens the income screen; the title and
     * right-image actions do nothing.
     */
    private NavigationToolbar.NavigationActionListener onToolbarActionListener = new NavigationToolbar.NavigationActionListener() {
        @Override
        public void onTitleAction() {Exist.b(Exist.a()?1:0);

        }

        @Override
        public void onGoBackAction() {Exist.b(Exist.a()?1:0);
            finish();
        }

        @Override
        public void onAssistAction() {Exist.b(Exist.a()?1:0);
            gotoProfit();
        }

        @Override
        public void onRightImgAction() {Exist.b(Exist.a()?1:0);

        }

    };

    /**
     * 跳转到我的收益
     */
    private void gotoProfit(){Exist.b(Exist.a()?1:0);
        Intent intent = new Intent();
        intent.setClass(ChargeAcitivty.this, ProfitActivity.class);
        ChargeAcitivty.this.startActivity(intent);
        // Applies the slide-in animation to the transition just started.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
