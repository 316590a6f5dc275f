/*
 * Runs a screen where the user enters or picks a recharge amount, sees the account balance and
 * submits a charge request. Three watchers on the amount field strip leading zeros and the symbols
 * , - and +, then check the value against the shared minimum and the 1,000,000 maximum to toggle
 * confirm and the error tip. Preset and confirm buttons share one click handler keyed by view tag;
 * confirm revalidates and sends a charge whose reply goes through callAlipay() to pay(). Each
 * onResume() reloads the balance and fetches the charge state, which sets beginner and reruns
 * DoBeginnerLogic().
 */
package com.taobao.kepler.ui.activity;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.ChargeMoneyRequest;
import com.taobao.kepler.network.request.GetAccountRequest;
import com.taobao.kepler.network.response.ChargeMoneyResponse;
import com.taobao.kepler.network.response.ChargeMoneyResponseData;
import com.taobao.kepler.network.response.GetAccountResponse;
import com.taobao.kepler.network.response.GetAccountResponseData;
import com.taobao.kepler.network.response.GetChargeStateResponseData;
import com.taobao.kepler.rx.rxreq.Version22Req;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.utils.Constants;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.List;

import appinfo.AppConfig;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import navigation.UrlNavigator;
import rx.Subscriber;
import rx.Subscription;

@Route(path = "/kepler/charge")
public class ChargeActivity extends ZtcBaseActivity implements View.OnClickListener {

    /**
     * View tags stored by init() on the confirm and preset buttons and read back in onClick() to
     * pick the action.
     */
    public final static int ACTION_CONFIRM = 1;
    public final static int ACTION_ITEM_SELECTED = 0;

    /**
     * Inclusive upper bound checked by AmountRangeWatcher, doRecharge() and the prefill in init().
     */
    private static final long MAX_VALUE = 1000000;
    /**
     * Not final: DoBeginnerLogic() raises it to 500 for a beginner and restores 200 otherwise. It
     * is static, so the value is shared by all instances in the same process.
     */
    private static long MIN_VALUE = 200;
    /**
     * The three tips are non-final because DoBeginnerLogic() rebuilds them from MIN_VALUE; these
     * initial values match the minimum of 200.
     */
    private static String NOT_QUALIFY_NUM_TIPS = "只能是大于200的整数";
    private static String NOT_QUALIFY_MAX_VALUE = "充值金额限制在200~100W";
    private static String NOT_QUALIFY_TIPS = "至少充值200元";
    private static final String BEGINNER_TIP = "新客户首次充值必须大于500哦";

    private static final String TAG = "ChargeActivity";
    /**
     * Kept so that a new balance or charge call can cancel the previous one before starting.
     */
    private KPRemoteBusiness getRemainTask;
    private KPRemoteBusiness chargeTask;
    private Subscription chargeStateSubscription;

    @BindView(R.ViewIds.toolbar)
    NavigationToolbar toolbar;
    @BindView(R.ViewIds.recharge_want)
    EditText etWant;
    @BindView(R.ViewIds.recharge_tip)
    TextView tvTipErr;
    @BindView(R.ViewIds.recharge_confirm)
    Button btnConfirm;
    @BindView(R.ViewIds.recharge_remain)
    TextView tvRemain;
    /**
     * Preset amount buttons in layout order; index 0 is the one DoBeginnerLogic() disables for
     * beginners.
     */
    @BindViews({R.ViewIds.recharge_pre_1, R.ViewIds.recharge_pre_2, R.ViewIds.recharge_pre_3, R.ViewIds.recharge_pre_4,
        R.ViewIds.recharge_pre_5, R.ViewIds.recharge_pre_6})
    List<Button> btnPresets;

    /**
     * Filled from the "value" and "beginner" Intent extras by
     * ChargeActivity$$ARouter$$Autowired.inject(); init() also rereads paraValue from the Intent
     * itself.
     */
    @Autowired(name = "value")
    public String paraValue;
    @Autowired
    public boolean beginner;
    /**
     * Per-instance flag so the beginner guide opens once per activity instance even though
     * onResume() runs repeatedly.
     */
    boolean isBeginnerGuideShown = false;
    /**
     * Needs ButterKnife.bind() to have run, since it uses the bound views. Wires the toolbar, the
     * three amount watchers and the buttons, with confirm disabled until AmountRangeWatcher
     * accepts a value.
     */
    private void init() {
        toolbar.setTitle(getResources().getString(R.string.title_recharge_ztc));
        toolbar.setAssistActionName("收支明细");
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
        toolbar.useStatusBarPaddingOnKitkatAbove();

        etWant.addTextChangedListener(new LeadingZeroWatcher(etWant));
        etWant.addTextChangedListener(new SymbolStripWatcher(etWant));
        etWant.addTextChangedListener(new AmountRangeWatcher(etWant, tvTipErr));
        btnConfirm.setTag(ACTION_CONFIRM);
        btnConfirm.setEnabled(false);
        btnConfirm.setOnClickListener(this);
        for (int n = 0; n < btnPresets.size(); n++) {
            Button btn = btnPresets.get(n);
            btn.setTag(ACTION_ITEM_SELECTED);
            btn.setOnClickListener(this);
            btn.setSelected(false);
        }

        // Giving focus to the balance text keeps the amount field from holding focus when the
        // screen opens.
        tvRemain.setFocusable(true);
        tvRemain.setFocusableInTouchMode(true);
        tvRemain.requestFocus();
        paraValue = getIntent().getStringExtra("value");
        // A missing or non-numeric extra leaves 0, below any minimum, so nothing is prefilled;
        // "300" passes and is written to the field, firing the watchers. This check runs before
        // DoBeginnerLogic(), so it uses whatever MIN_VALUE was last set in the process.
        int valueInt = 0;
        try {
            valueInt = Integer.parseInt(paraValue);
        } catch (Exception e) {

        }
        if (valueInt >= MIN_VALUE && valueInt <= MAX_VALUE) {
            etWant.setText(Integer.toString(valueInt));
        }
        DoBeginnerLogic();

    }

    /**
     * For a beginner, disables the first preset, raises the minimum to 500 and rewrites the tips;
     * otherwise restores the first preset, the minimum of 200 and the tips. It is called
     * again from onResume() after the server reports the charge state, and it does not recheck
     * text already entered.
     */
    public void DoBeginnerLogic() {
        if (beginner) {
            Button btnFirst = btnPresets.get(0);
            btnFirst.setEnabled(false);
            MIN_VALUE = 500;
            NOT_QUALIFY_TIPS = String.format("至少充值%s元", MIN_VALUE);
            NOT_QUALIFY_NUM_TIPS = String.format("只能是大于%s的整数", MIN_VALUE);
            NOT_QUALIFY_MAX_VALUE = String.format("充值金额限制在%s~100W", MIN_VALUE);
            tvTipErr.setText(NOT_QUALIFY_MAX_VALUE);
        } else {
            btnPresets.get(0).setEnabled(true);
            MIN_VALUE = 200;
            NOT_QUALIFY_TIPS = String.format("至少充值%s元", MIN_VALUE);
            NOT_QUALIFY_NUM_TIPS = String.format("只能是大于%s的整数", MIN_VALUE);
            NOT_QUALIFY_MAX_VALUE = String.format("充值金额限制在%s~100W", MIN_VALUE);
            tvTipErr.setText(NOT_QUALIFY_MAX_VALUE);
        }
    }

    private final NavigationToolbar.NavigationActionListener onToolbarActionListener = new NavigationToolbar.NavigationActionListener() {

        @Override
        public void onRightImgAction() {

        }

        @Override
        public void onGoBackAction() {
            finish();
        }

        @Override
        public void onAssistAction() {
        }

        @Override
        public void onTitleAction() {

        }
    };

    public class AmountRangeWatcher implements TextWatcher {

        public final TextView errorView;

        public final EditText amountInput;

        public AmountRangeWatcher(final EditText input, final TextView error) {
            amountInput = input;
            errorView = error;
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                final int count) {

        }

        /**
         * Reads the field rather than s, so it judges the text the other watchers left. An empty
         * or non-numeric field throws into the catch, which shows the error and disables confirm
         * without the beginner tip.
         */
        @Override
        public void afterTextChanged(final Editable s) {
            final String amount = amountInput.getText().toString();
            try {
                final Long number = Long.parseLong(amount);
                // Example for a beginner with minimum 500: typing 5, 0, 0 shows the error and
                // BEGINNER_TIP for "5" and for "50", then enables confirm at "500".
                if (number < getMinValue() || number > MAX_VALUE) {
                    errorView.setVisibility(View.VISIBLE);
                    btnConfirm.setEnabled(false);
                    if (beginner) {
                        getDialogHelper().showTips(BEGINNER_TIP);
                    }
                } else {
                    errorView.setVisibility(View.GONE);
                    btnConfirm.setEnabled(true);
                }
            } catch (final Exception e) {
                errorView.setVisibility(View.VISIBLE);
                btnConfirm.setEnabled(false);
            }
        }

    }

    /**
     * Returns the shared static minimum, so a beginner setting made by one instance applies to any
     * other.
     */
    public static long getMinValue() {
        return MIN_VALUE;
    }

    /**
     * Acts in onTextChanged and collapses a value starting with 0 back to "0", unless a dot
     * follows the zero.
     */
    public static  class LeadingZeroWatcher implements TextWatcher {

        public final EditText inputField;

        public LeadingZeroWatcher(final EditText input) {
            inputField = input;
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                final int count) {
            // Example: "05" becomes "0" with the cursor after it; "0.5" and "0" stay. setText
            // fires all watchers again, and the one-character text then ends the recursion.
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().startsWith(".", 1)) {
                    inputField.setText(s.subSequence(0, 1));
                    inputField.setSelection(1);
                }
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {
        }

    }

    /**
     * Removes every comma, minus and plus sign from the field so the value parses as a plain
     * non-negative number.
     */
    public static class SymbolStripWatcher implements TextWatcher {

        public final EditText inputField;

        public SymbolStripWatcher(final EditText input) {
            inputField = input;
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                final int count) {
            // Example: "1,000" becomes "1000" and the cursor moves to the end. The nested change
            // caused by setText finds no symbols, so it does not repeat.
            final String src = inputField.getText().toString();
            if (src.contains(",") || src.contains("-") || src.contains("+")) {
                final String tmp = src.replace(",", "").replace("-", "").replace("+", "");
                inputField.setText(tmp);
                final Editable edittable = inputField.getText();
                final int len = edittable.length();
                inputField.setSelection(len);
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {
        }

    }

    /**
     * Closes the keyboard first, then dispatches on the Integer tag set in init(); a view without
     * such a tag makes the cast throw.
     */
    @Override
    public void onClick(View view) {
        SysUtils.closeInputMethod(this, etWant);
        int actionCode = (int) view.getTag();
        switch (actionCode) {

            case ACTION_ITEM_SELECTED: {
                // Copies the preset's label into the field, which runs the watchers; confirm is
                // enabled only if the label parses as a number within range.
                etWant.setText(((TextView) view).getText());
                Editable editable = etWant.getText();
                int len = editable.length();
                etWant.setSelection(len);
            }
            break;

            case ACTION_CONFIRM: {
                doRecharge();
            }
            break;
        }
    }

    /**
     * Rechecks the amount even though the watcher gates confirm, in this order: empty or
     * unparsable gives NOT_QUALIFY_NUM_TIPS, below MIN_VALUE gives NOT_QUALIFY_TIPS, above
     * MAX_VALUE gives NOT_QUALIFY_MAX_VALUE. Example: "150" with minimum 200 stops at the third
     * check.
     */
    private void doRecharge() {
        String wantPrice = etWant.getText().toString();
        long value;
        if (TextUtils.isEmpty(wantPrice)) {
            mDialogHelper.showTips(NOT_QUALIFY_NUM_TIPS);
            return;
        }
        try {
            value = Long.parseLong(wantPrice);
        } catch (Exception e) {
            mDialogHelper.showTips(NOT_QUALIFY_NUM_TIPS);
            return;
        }
        if (value < MIN_VALUE) {
            mDialogHelper.showTips(NOT_QUALIFY_TIPS);
            return;
        }
        if (value > MAX_VALUE) {
            mDialogHelper.showTips(NOT_QUALIFY_MAX_VALUE);
            return;
        }

        // Cancels a charge still in flight so only the latest request reports to a listener.
        if (chargeTask != null && !chargeTask.isTaskCanceled()) {
            chargeTask.cancelRequest();
        }
        ChargeMoneyRequest request = new ChargeMoneyRequest();
        request.chargeNum = value; //整型
        chargeTask = KPRemoteBusiness.build(request).registeListener(new ChargeListener());
        chargeTask.startRequest();
        // The progress dialog stays until a handler in ChargeListener or callAlipay() dismisses it
        // or shows a message.
        mDialogHelper.showProgress("请稍后...");
    }

    public class ChargeListener implements IRemoteBaseListener {
        private ChargeListener() {
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // Reparses the raw bytes as ChargeMoneyResponse. callAlipay() shows the retry tip for
            // data of any other type.
            BaseOutDo response = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),
                    ChargeMoneyResponse.class);
            invokeCallAlipay(ChargeActivity.this, response.getData());
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            // Shows the server's own message in a titled help dialog when present; otherwise a
            // generic retry tip.
            if(!TextUtils.isEmpty(mtopResponse.getRetMsg())) {
                String msg = mtopResponse.getRetMsg();
                mDialogHelper.showHelpInfo("遇到了错误", msg);
            } else {
                mDialogHelper.showTips("系统开小差了，请稍后重试");
                mDialogHelper.dismiss();
            }
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            mDialogHelper.showTips("亲， 您的手机网络不太顺畅喔~");
            mDialogHelper.dismiss();
        }

    }

    /**
     * Refreshes the balance; called from each onResume(), cancelling a still-pending earlier
     * request.
     */
    private void getRemain() {
        if (getRemainTask != null && !getRemainTask.isTaskCanceled()) {
            getRemainTask.cancelRequest();
        }
        getRemainTask = KPRemoteBusiness.build(new GetAccountRequest()).registeListener(new GetRemainListener());
        getRemainTask.startRequest();
    }

    public class GetRemainListener implements IRemoteBaseListener {
        private GetRemainListener() {
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // Reparses the raw bytes as GetAccountResponse and shows its preformatted blanceFormat
            // text as the balance.
            BaseOutDo response = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetAccountResponse.class);
            GetAccountResponseData accountResponseData = (GetAccountResponseData) response.getData();
            tvRemain.setText(accountResponseData.blanceFormat);
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            // Uses the application context for the toast; both failure paths replace the balance
            // with "-".
            Toast.makeText(AppConfig.getApplication(), R.string.msg_server_fail, Toast.LENGTH_LONG).show();
            tvRemain.setText("-");
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            Toast.makeText(AppConfig.getApplication(), R.string.msg_net_fail, Toast.LENGTH_LONG).show();
            tvRemain.setText("-");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Goes on to pay() only with a ChargeMoneyResponseData whose result is non-empty; null, any
     * other type or an empty result dismisses the progress dialog and shows the retry tip.
     */
    private void callAlipay(Object data) {
        if (data != null && data instanceof ChargeMoneyResponseData) {
            ChargeMoneyResponseData response = (ChargeMoneyResponseData) data;
            if(TextUtils.isEmpty(response.result)) {
                mDialogHelper.dismiss();
                mDialogHelper.showTips("充值失败，请重试！");
            } else {
                pay(response.result);
            }
        } else {
            mDialogHelper.dismiss();
            mDialogHelper.showTips("充值失败，请重试！");
        }
    }

    private void pay(String orderInfo) {
    }

    /**
     * Static entry used by ChargeListener.onSuccess() to pass the parsed data to the given
     * activity's callAlipay().
     */
    public static void invokeCallAlipay(ChargeActivity mActivity, Object data) {
        mActivity.callAlipay(data);
    }

    /**
     * On every resume: reloads the balance, opens the beginner guide at most once per instance,
     * and asks for the charge state.
     */
    @Override
    public void onResume() {
        super.onResume();
        getRemain();
        if(beginner && !isBeginnerGuideShown) {
            UrlNavigator.UnifiedNavigation(getContext(), Constants.BEGINNER_GUIDE_URL);
            isBeginnerGuideShown = true;
        }
        // Errors are ignored, so beginner and the minimum keep their current values when the
        // request fails.
        chargeStateSubscription = Version22Req.GetChargeStateRequest()
                .subscribe(new Subscriber<GetChargeStateResponseData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(GetChargeStateResponseData result) {
                        // A result of "1" sets beginner to false and anything else sets it to
                        // true; DoBeginnerLogic() then updates the minimum, tips and first preset.
                        beginner = !result.result.equals("1");
                        DoBeginnerLogic();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the subscription stops a late charge-state reply from changing beginner while
        // paused; the next onResume() subscribes again.
        if (chargeStateSubscription != null && !chargeStateSubscription.isUnsubscribed()) {
            chargeStateSubscription.unsubscribe();
        }
    }
}
