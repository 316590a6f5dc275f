/*
 * Runs a top-up screen that shows the account balance, takes an amount from the user, requests a
 * charge order and pays it with PayTask. The balance is fetched again on every resume through an
 * Rx subscription. The amount field has three chained watchers: one trims leading zeros, one
 * strips signs and commas, and one shows or hides the tip and enables confirm for values from 200
 * to 1,000,000. Confirm runs doRecharge, which sends a KPRemoteBusiness request. ChargeListener
 * then passes the reply through callAlipay to pay, and some of these callbacks close the progress
 * dialog that doRecharge opened.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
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
import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import app.report.model.AccountBalance;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.usertrack.KeplerZzUtWidget;
import appinfo.AppConfig;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.network.request.ZzChargeMoneyRequest;
import com.taobao.kepler.zuanzhan.network.response.ZzChargeMoneyResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzChargeMoneyResponseData;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;
import rx.Subscription;

public class ZzChargeAcitivty extends ZzBaseActivity implements View.OnClickListener {
    @BindView(ZzResources.IdResources.toolbar)
    NavigationToolbar toolbar;
    @BindView(ZzResources.IdResources.recharge_remain)
    TextView tvRemain;
    @BindView(ZzResources.IdResources.recharge_tip)
    TextView tvTipErr;
    @BindView(ZzResources.IdResources.recharge_want)
    EditText etWant;
    @BindView(ZzResources.IdResources.recharge_confirm)
    Button btnConfirm;
    /**
     * The six preset buttons, bound in this order; each one's label is copied into the amount
     * field when it is tapped.
     */
    @BindViews({R.id.recharge_pre_1, R.id.recharge_pre_2, R.id.recharge_pre_3,
            R.id.recharge_pre_4, R.id.recharge_pre_5, R.id.recharge_pre_6})
    List<Button> btnPresets;
    /**
     * Values of the view tags set in init and read in onClick, which decide between submitting and
     * copying a preset.
     */
    public final static int ACTION_CONFIRM = 1;
    public final static int ACTION_ITEM_SELECTED = 0;
    /**
     * The in-flight charge request; doRecharge cancels it before it starts a new one, so at most
     * one is pending.
     */
    private KPRemoteBusiness chargeTask;
    /**
     * Balance subscription, replaced on each resume and released in onDestroy.
     */
    private Subscription remainSubscription;

    /**
     * Inclusive bounds used both by AmountTextWatcher and by doRecharge.
     */
    private final static long MIN_VALUE = 200;
    private final static long MAX_VALUE = 1000000;
    private final static String NOT_QUALIFY_NUM_TIPS = "只能是大于200的整数";
    private final static String NOT_QUALIFY_TIPS = "至少充值200元";
    private final static String NOT_QUALIFY_MAX_VALUE = "充值金额限制在" + MIN_VALUE + "~100W";

    private static final String TAG = ZzChargeAcitivty.class.getSimpleName();

    /**
     * Back closes the screen; the assist action, labelled in init, opens the profit screen.
     */
    private NavigationToolbar.NavigationActionListener onToolbarActionListener = new NavigationToolbar.NavigationActionListener() {
        @Override
        public void onTitleAction() {

        }

        @Override
        public void onGoBackAction() {
            finish();
        }

        @Override
        public void onAssistAction() {
            gotoProfit();
        }

        @Override
        public void onRightImgAction() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ZzResources.LayoutIds.zz_activity_charge);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so the balance refreshes after a payment made outside
        // it.
        getRemain();
    }

    @Override
    protected void onDestroy() {
        if (remainSubscription != null) {
            remainSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void init() {
        toolbar.setTitle(getResources().getString(ZzResources.StringResources.title_recharge_zz));
        toolbar.setAssistActionName("收支明细");
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
        toolbar.useStatusBarPaddingOnKitkatAbove();

        // The order matters because each setText inside a watcher fires all three watchers again;
        // AmountTextWatcher reads the field after the earlier ones have rewritten it.
        etWant.addTextChangedListener(new LeadingZeroWatcher(etWant));
        etWant.addTextChangedListener(new SymbolStripWatcher(etWant));
        etWant.addTextChangedListener(new AmountTextWatcher(etWant, tvTipErr));
        // onClick unboxes these tags to int, so they must stay Integer values that match
        // ACTION_CONFIRM and ACTION_ITEM_SELECTED.
        btnConfirm.setTag(1);
        // Starts disabled until AmountTextWatcher sees a value in range.
        btnConfirm.setEnabled(false);
        btnConfirm.setOnClickListener(this);
        for (int i = 0; i < btnPresets.size(); i++) {
            Button btn = btnPresets.get(i);
            btn.setTag(0);
            btn.setOnClickListener(this);
            btn.setSelected(false);
        }
        // Moves the first focus onto the balance text instead of the amount field.
        tvRemain.setFocusable(true);
        tvRemain.setFocusableInTouchMode(true);
        tvRemain.requestFocus();

        // A prefill amount from the caller: "500" is filled in, while "50", a missing extra or
        // non-numeric text parses to 0 or falls out of range and is ignored. setText fires the
        // watchers, so a valid prefill also enables confirm.
        String value = this.getIntent().getStringExtra("value");
        int want = 0;
        try {
            want = Integer.parseInt(value);
        } catch (Exception e) {
            want = 0;
        }
        if (want >= MIN_VALUE && want <= MAX_VALUE) {
            etWant.setText(Integer.toString(want));
        }

    }

    @Override
    public void onClick(View v) {
        // Closes the keyboard for both kinds of click before acting.
        SysUtils.closeInputMethod(this, etWant);
        int actionId = (int) v.getTag();
        switch (actionId) {
            case ACTION_CONFIRM:
                doRecharge();
                break;
            case ACTION_ITEM_SELECTED:
                TextView target = (TextView) v;
                etWant.setText(target.getText());
                // Puts the cursor after the copied preset text.
                Editable etext = etWant.getText();
                Selection.setSelection(etext, etext.length());
                break;
        }
    }

    /**
     * Validates the field again before sending, which covers any text the watchers let through.
     * For example, empty or "12a" shows the number tip, "150" shows the minimum tip, and "2000000"
     * shows the range tip, while "300" sends chargeNum 300.
     */
    private void doRecharge() {
        String strMoneyValue = etWant.getText().toString();
        if (TextUtils.isEmpty(strMoneyValue)) {
            mDialogHelper.showTips(NOT_QUALIFY_NUM_TIPS);
            return;
        }
        long money = 0;
        try {
            money = Long.parseLong(strMoneyValue);
        } catch (Exception e) {
            mDialogHelper.showTips(NOT_QUALIFY_NUM_TIPS);
            return;
        }
        if (money < MIN_VALUE) {
            mDialogHelper.showTips(NOT_QUALIFY_TIPS);
            return;
        } else if (money > MAX_VALUE) {
            mDialogHelper.showTips(NOT_QUALIFY_MAX_VALUE);
            return;
        }
        // Cancels an earlier request that is still running, so only the newest reply drives
        // payment.
        if (chargeTask != null && !chargeTask.isTaskCanceled()) {
            chargeTask.cancelRequest();
        }

        ZzChargeMoneyRequest request = new ZzChargeMoneyRequest();
        request.chargeNum = money;

        chargeTask = KPRemoteBusiness.build(request)
                .registeListener(new ChargeListener());
        chargeTask.startRequest();
        // The progress dialog stays up until a listener or pay callback closes it.
        mDialogHelper.showProgress("请稍后...");

        // Records the submit event with the amount as a parameter.
        KeplerZzUtWidget.utWidget(ActivityUtils2.getActivity(getContext()).getClass(), "Recharge_Commit"
                , "money", String.valueOf(request.chargeNum));
    }

    private void gotoProfit() {
        Intent intent = new Intent();
        intent.setClass(this, ZzProfitActivity.class);
        startActivity(intent);
        overridePendingTransition(ZzResources.AnimResources.push_left_in, ZzResources.AnimResources.push_left_out);
    }

    private void getRemain() {
        // Drops the previous subscription so that repeated resumes do not stack balance callbacks.
        if (remainSubscription != null) {
            remainSubscription.unsubscribe();
        }
        remainSubscription = ZzRxRequests.AccountInfoRequest().subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the balance shows "-" instead of an old value.
                Toast.makeText(AppConfig.getApplication(), ZzResources.StringResources.msg_net_fail, Toast.LENGTH_LONG).show();
                tvRemain.setText("-");
            }

            @Override
            public void onNext(Object o) {
                // Assumes the request emits AccountBalance objects; any other type would fail the
                // cast.
                AccountBalance info = (AccountBalance) o;
                setRemain(info);
            }

            public void setRemain(AccountBalance info) {
                tvRemain.setText(info.banlance);
            }

        });
    }

    /**
     * Starts the payment with the order string from the charge reply. On success it records a
     * monitor success and shows a done tip. On failure it records the trade code and details;
     * trade "8000" shows a pending-confirmation tip and any other code shows a failure tip.
     */
    private void pay(String tn){
        new PayTask(this, new PayTask.OnPayListener() {
            @Override
            public void onPaySuccess(Context context, String trade, String memo, String result3G) {
                AppMonitor.Alarm.commitSuccess(getPageName(), "Pay");
                mDialogHelper.dismiss();
                mDialogHelper.showTips("成功给钻展充值");
            }

            @Override
            public void onPayFailed(Context context, String trade, String memo, String result3G) {
                mDialogHelper.dismiss();
                AppMonitor.Alarm.commitFail(getPageName(), "Pay",trade,memo + " " + result3G);
                if (TextUtils.equals(trade, "8000")) {
                    mDialogHelper.showTips("充值结果确认中");
                } else {
                    mDialogHelper.showTips("充值失败");
                }
            }
        }).pay(tn,null);
    }

    /**
     * Accepts only a ZzChargeMoneyResponseData. A null or other value just closes the dialog, and
     * an empty result shows a retry tip instead of paying.
     */
    private void callAlipay(Object attachData) {
        if (attachData == null) {
            mDialogHelper.dismiss();
            return;
        }
        if (!(attachData instanceof ZzChargeMoneyResponseData)) {
            mDialogHelper.dismiss();
            return;
        }
        ZzChargeMoneyResponseData alipayData = (ZzChargeMoneyResponseData) attachData;
        if (TextUtils.isEmpty(alipayData.result)) {
            mDialogHelper.showTips("充值失败，请重试！");
        } else {
            pay(alipayData.result);
        }
    }

    /**
     * Removes ',', '-' and '+' from the field, so "1,000" becomes "1000" and "-300" becomes "300".
     * After the rewrite no symbol is left, so the re-entrant call does nothing and the recursion
     * stops.
     */
    private static class SymbolStripWatcher implements TextWatcher {
        private EditText input;

        public SymbolStripWatcher(EditText input) {
            this.input = input;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = this.input.getText().toString();
            if (content.contains(",")
                    || content.contains("-")
                    || content.contains("+")) {
                content = content.replace(",", "");
                content = content.replace("-", "");
                content = content.replace("+", "");
                this.input.setText(content);
                Editable etext = this.input.getText();
                // setText moves the cursor, so it is placed back at the end.
                Selection.setSelection(etext, etext.length());

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Cuts text that starts with "0" and has more characters down to just "0", unless the second
     * character is "."; for example "05" becomes "0" while "0.5" stays.
     */
    private static class LeadingZeroWatcher implements TextWatcher {
        private EditText input;

        public LeadingZeroWatcher(EditText input) {
            this.input = input;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    input.setText(s.subSequence(0, 1));
                    Editable etext = this.input.getText();
                    Selection.setSelection((Spannable) etext, 1);
                    return;
                }
            }

        }

        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Inner class, because it toggles the activity's btnConfirm directly.
     */
    private class AmountTextWatcher implements TextWatcher {
        private EditText input;
        private TextView tipView;

        public AmountTextWatcher(EditText input, TextView tipView) {
            this.input = input;
            this.tipView = tipView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        /**
         * Parses the whole field: "250" hides the tip and enables confirm, "150" or "2000000"
         * shows the tip and disables it, and empty or non-numeric text throws and is treated as
         * invalid.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String money = this.input.getText().toString();
            try {
                Long value = Long.parseLong(money);
                if (MIN_VALUE <= value && value <= MAX_VALUE) {
                    tipView.setVisibility(View.GONE);
                    btnConfirm.setEnabled(true);
                } else {
                    tipView.setVisibility(View.VISIBLE);
                    btnConfirm.setEnabled(false);
                }
            } catch (Exception e) {
                tipView.setVisibility(View.VISIBLE);
                btnConfirm.setEnabled(false);
            }
        }
    }

    /**
     * Handles the charge-order reply.
     */
    private class ChargeListener implements IRemoteBaseListener {

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            mDialogHelper.showTips("亲， 您的手机网络不太顺畅喔~");
            mDialogHelper.dismiss();
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // Converts the raw reply bytes into the typed response, then hands its data to
            // callAlipay.
            ZzChargeMoneyResponse chargeResp = (ZzChargeMoneyResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), ZzChargeMoneyResponse.class);
            callAlipay(chargeResp.getData());
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            // Shows the server's message in a help dialog when one is present, and otherwise a
            // generic tip that also closes the progress dialog.
            if (!TextUtils.isEmpty(mtopResponse.getRetMsg())) {
                mDialogHelper.showHelpInfo("遇到了错误", mtopResponse.getRetMsg());
            } else {
                mDialogHelper.showTips("系统开小差了，请稍后重试");
                mDialogHelper.dismiss();
            }
        }
    }
}
