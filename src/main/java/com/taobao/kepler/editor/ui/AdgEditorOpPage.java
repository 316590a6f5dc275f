/*
 * Edits one ad group setting on a page chosen by an integer type: type 2 toggles online status
 * with a switch, type 6 edits the default price in a text field, and type 7 edits the mobile price
 * rate through a text field, a seek bar and two radio buttons. loadData must run first; it stores
 * the response data and type, then init wires the toolbar confirm button and builds the matching
 * layout and holder. Listeners write user changes into the shared mData object, and confirming
 * sends it through an RxRequest call. On success the page posts an EditorAdgEvent carrying mData
 * and finishes its activity; on failure it shows the error as a toast. Other type values build no
 * content and send nothing.
 */
package com.taobao.kepler.editor.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxSeekBar;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.SeekBarChangeEvent;
import com.jakewharton.rxbinding.widget.SeekBarProgressChangeEvent;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.taobao.kepler.R;
import com.taobao.kepler.common.ValueParser;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.editor.EditorHolders;
import com.taobao.kepler.editor.RadioButtonGroup;
import com.taobao.kepler.editor.filter.LimitInputFilter;
import com.taobao.kepler.editor.mtop.dto.EditorMtopData;
import com.taobao.kepler.network.response.GetAdgroupByIdResponseData;
import com.taobao.kepler.rx.RxRequest;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.KLog;
import com.taobao.kepler.video.KpUtils;
import com.taobao.kepler.video.dialog.VideoDialogs;
import com.taobao.kepler.utils.ToastUtils;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.video.widget.CustomDialog;

import java.text.DecimalFormat;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class AdgEditorOpPage extends EditorOpPage {
    /**
     * Page kind passed to loadData; only 2, 6 and 7 get a layout, listeners and a request, and
     * confirm and error handling branch on it again.
     */
    private int mType;

    /**
     * Ad group record being edited; listeners change its fields in place, and the same object is
     * posted in the success event.
     */
    private GetAdgroupByIdResponseData mData;

    /**
     * Each holder is created only by initView for its own type, so the other two stay null; code
     * that can run for any type, such as onWindowFocusChanged, checks for null first.
     */
    private EditorHolders.EditStatusHolder mStatusHolder;

    private EditorHolders.EditDefPriceHolder mDefPriceHolder;

    private EditorHolders.EditMobileRateHolder mMobileRateHolder;

    public AdgEditorOpPage(Context context) {
        super(context);
    }

    public AdgEditorOpPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdgEditorOpPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadData(Object bean, int type) {
        // Any other bean class makes this cast throw ClassCastException; init reads both fields,
        // so they must be set before it runs.
        mData = (GetAdgroupByIdResponseData) bean;
        mType = type;
        init();
    }
    @Override
    protected void onFinishInflate() {
        KLog.d();
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Subscribes the confirm handler before the content is built, then fills the type 2 switch
     * from mData only after initView has attached the switch listener.
     */
    private void init() {
        //设置确认按钮的回调
        RxView.clicks(mEditHolder.toolbar.getRightBtn())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        //保存按钮
                        confirmSubmit();
                    }

                    public void confirmSubmit() {
                        // The Confirm widget event is recorded under the activity's page name
                        // before any check, so it is logged even when the dialog is later
                        // cancelled.
                        KeplerUtWidget.utWidget(ContextHelper.getBaseActivity(getContext()).getPageNameV2(), "Confirm");
                        if (mType == 6) {

                            // Only a rise of 10 or more asks for confirmation: a stored 5.00 and
                            // an entered 15.00 differ by 10 and open the dialog, while 14.99
                            // submits directly; a lower price never prompts.
                            final double defPrice = ValueParser.parserDouble(mData.defaultPrice);
                            final double editPrice = ValueParser.parserDouble(mDefPriceHolder.editPrices.getText().toString());

                            if(editPrice - defPrice >= 10) {

                                // The left button only dismisses and leaves the page open; the
                                // right one dismisses and submits through the same updateSettings
                                // call as the other branches.
                                final CustomDialog dialog = VideoDialogs.build(getContext(), 5);
                                dialog.mLeftBtn.setText("取消");
                                dialog.mRightBtn.setText("确定");

                                dialog.mMessage.setText("新出价高于之前出价，确定提交该出价？");
                                dialog.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(v.equals(dialog.mLeftBtn)) {
                                            dialog.dismiss();
                                        } else if (v.equals(dialog.mRightBtn)) {
                                            dialog.dismiss();
                                            updateSettings(mType, mData);
                                        }
                                    }
                                });
                                dialog.show();
                            } else {
                                updateSettings(mType, mData);
                            }
                        }else {
                            updateSettings(mType, mData);
                        }

                    }
                });
        initView(mType);
        if (mType == 2) {
            // This setChecked is a change made by code, which the switch listener ignores because
            // the switch is not pressed, so mData.onlineStatus keeps its loaded value until the
            // user toggles it.
            mStatusHolder.mSwitch.setChecked(mData.isOnline());
            mStatusHolder.mTitle.setText("状态");
        }
    }

    /**
     * setSeekbarProcess positions the drag label from the seek bar's width, which is zero before
     * layout; running it again when the window gains focus moves the label to its real place. Only
     * type 7 has this holder, so other types skip it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus
                && mMobileRateHolder != null
                && mMobileRateHolder.mSeekbar != null)
            setSeekbarProcess(mMobileRateHolder.mSeekbar.getProgress());
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Builds one subscriber shared by all three requests and picks the request by type; any other
     * type sends nothing. The callbacks branch on the field mType rather than this parameter, and
     * the callers in this class pass mType.
     */
    private void updateSettings(int type, GetAdgroupByIdResponseData data) {
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onStart() {
                // Shows a progress dialog when the subscription starts; both onError and the
                // success path in handleUpdateResponse dismiss it.
                ContextHelper.getBaseActivity(getContext()).getDialogHelper()
                        .showSyncProgress("请稍后");
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ContextHelper.getBaseActivity(getContext()).getDialogHelper().dismiss();
                ToastUtils.showToast(e.getMessage(), Gravity.CENTER);
                // Reopens the keyboard on the price field so the user can correct the value and
                // confirm again.
                if (mType == 6)
                    SysUtils.showInputMethodPanel(mDefPriceHolder.editPrices);
            }

            @Override
            public void onNext(Object o) {
                MtopResponse response = (MtopResponse) o;
                handleUpdateResponse(response);
            }

            // A null result from getUpdateInfo is treated as success; a non-null result carries a
            // message, which goes to onError so it gets the same dismissal and toast as a failed
            // request.
            public void handleUpdateResponse(MtopResponse response) {
                EditorMtopData data = getUpdateInfo(response);
                if (data == null) {
                    // Only on success does the edited price replace mData.defaultPrice, so the
                    // event posted next carries the new price.
                    if (mType == 6)
                        mData.defaultPrice = mDefPriceHolder.editPrices.getText().toString();
                    ContextHelper.getDialogHelper(getContext()).dismiss();
                    // The event is posted before finish, so subscribers receive the updated mData
                    // as the page closes.
                    RxEventBus.getDefault().post(new RxBusEventSets.EditorAdgEvent(mType, mData));
                    ContextHelper.getBaseActivity(getContext()).finish();
                } else {
                    onError(new Throwable(data.getMessage()));
                }
            }
        };
        if (type == 2) {
            // Sends the onlineStatus held in mData, which the switch listener changes only on user
            // presses.
            RxRequest.UpdateAdgroupOnlineStatusRequest(data.adgroupId,
                    data.onlineStatus).subscribe(subscriber);
        } else if (type == 6) {
            // The edit text is checked and sent as is. mData.defaultPrice takes it only once the
            // request succeeds.
            String editPrice = mDefPriceHolder.editPrices.getText().toString();
            // An empty field gets a toast and no request, so no progress dialog appears and the
            // page stays open.
            if (!TextUtils.isEmpty(editPrice))
                RxRequest.UpdateAdgroupRequest(data.adgroupId, editPrice, "")
                        .subscribe(subscriber);
            else
                ToastUtils.showToast("默认出价不能为空", Gravity.CENTER);
        } else if (type == 7) {
            // Type 7 resends the stored default price together with the rate that
            // setSeekbarProcess last wrote into mData.
            RxRequest.UpdateAdgroupRequest(data.adgroupId, data.defaultPrice,
                    data.mobilePriceRate).subscribe(subscriber);
        }

    }

    /**
     * Inflates the layout for the given type before building its holder, which needs the inflated
     * views; the parameter shadows the field of the same name.
     */
    private void initView(int mType) {
        if (mType == 2) {
            setContentView(R.layout.editor_op_item_status);
            mStatusHolder = new EditorHolders.EditStatusHolder(this);
            mStatusHolder.mSwitch.setTextOn("推广中");
            mStatusHolder.mSwitch.setTextOff("暂停");
            mStatusHolder.mSwitch.setSwitchPadding(DensityUtils.dp2px(5.0f));
            // RxCompoundButton emits the current state on subscribe and on every later change,
            // including the setChecked in init; the isPressed check lets only touch-driven changes
            // reach mData.
            RxCompoundButton.checkedChanges(mStatusHolder.mSwitch).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    Boolean isChecked = (Boolean) o;
                    onSwitchChecked(isChecked);
                }

                public void onSwitchChecked(Boolean isPressed) {
                    // ValueParser.toInt turns the checked Boolean into the onlineStatus value that
                    // the type 2 request sends.
                    if (mStatusHolder.mSwitch.isPressed())
                        mData.onlineStatus = ValueParser.toInt(isPressed);
                }
            });
        } else if (mType == 6) {
            setContentView(R.layout.editor_op_item_def_prices);
            mDefPriceHolder = new EditorHolders.EditDefPriceHolder(this);
            // When the filter reports a limit, the callback shows a toast naming the 0.05 to 99.99
            // range.
            LimitInputFilter filter = LimitInputFilter.createNumDecFilter(0.05, 99.99, 2);
            filter.setInputCb(new LimitInputFilter.InputLimitListener() {
                @Override
                public void onInputLimit(int limit) {
                    Toast.makeText(getContext(), "输入的价格在0.05元至99.99元之间", Toast.LENGTH_SHORT).show();
                }
            });
            mDefPriceHolder.editPrices.setFilters(new InputFilter[] {filter});
            // The field starts with the stored price and the cursor at its end; mData.defaultPrice
            // must be non-null here because its length is read.
            mDefPriceHolder.editPrices.setText(mData.defaultPrice);
            mDefPriceHolder.editPrices.setSelection(mData.defaultPrice.length());
            KpUtils.showInputMethodPannel(mDefPriceHolder.editPrices);


        } else if (mType == 7) {
            setContentView(R.layout.editor_op_item_mobile_rate);
            mMobileRateHolder = new EditorHolders.EditMobileRateHolder(this);
            /**
             * 设置默认值
             */
            mMobileRateHolder.adgPricesRate.setText(mData.mobilePriceRate);
            // Number-only input allows no decimal point or sign, matching the whole-percent range
            // of 1 to 400 set by the filter below.
            mMobileRateHolder.adgPricesRate.setInputType(InputType.TYPE_CLASS_NUMBER);
            mMobileRateHolder.adgPricesRate.setSelection(mData.mobilePriceRate.length());
            // The first radio button's label shows the campaign rate, and campMobileRate shows it
            // again.
            mMobileRateHolder.radioButton0
                    .setText("使用计划移动出价比例(%):  " + mData.campaignMobileRate);

            mMobileRateHolder.campMobileRate.setText(mData.campaignMobileRate);

            LimitInputFilter filter = LimitInputFilter.createNumFilter(1, 400);
            filter.setInputCb(new LimitInputFilter.InputLimitListener() {
                @Override
                public void onInputLimit(int limit) {
                    Toast.makeText(getContext(), "移动出价比例为1%至400%", Toast.LENGTH_SHORT).show();
                }
            });
            mMobileRateHolder.adgPricesRate.setFilters(new InputFilter[] {filter});

            // Text edits drive the seek bar: a parsed value inside 1 to 400 is stored in mData and
            // applied, while a value outside that range leaves mData and the seek bar unchanged.
            RxTextView.afterTextChangeEvents(mMobileRateHolder.adgPricesRate)
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            TextViewAfterTextChangeEvent editEvents = (TextViewAfterTextChangeEvent) o;
                            onPriceRateTextChanged(editEvents);
                        }

                        public void onPriceRateTextChanged(TextViewAfterTextChangeEvent editEvents) {
                            int mRate = ValueParser.parserInteger(editEvents.editable().toString());
                            if (ValueParser.isRegion(mRate, 1, 400)) {
                                mData.mobilePriceRate = mRate + "";
                                setSeekbarProcess(mRate);
                            }
                        }
                    });
            // Positions the seek bar and label from the loaded rate before the seek bar listener
            // exists; the same call runs again further below.
            setSeekbarProcess(ValueParser.parserInteger(mData.mobilePriceRate));
            /**
             * 设置seekbar
             */

            RxSeekBar.changeEvents(mMobileRateHolder.mSeekbar)
                    .filter(new Func1() {
                        // Only progress events pass; start and stop tracking events are dropped
                        // here, before the cast in the subscriber.
                        @Override
                        public Object call(Object o) {
                            SeekBarChangeEvent changeEvent = (SeekBarChangeEvent) o;
                            return isSeekbarProgressEvent(changeEvent);
                        }

                        public Boolean isSeekbarProgressEvent(SeekBarChangeEvent changeEvent) {
                            return changeEvent instanceof SeekBarProgressChangeEvent;
                        }
                    })
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            SeekBarChangeEvent changeEvent = (SeekBarChangeEvent) o;
                            onSeekbarProgressChanged(changeEvent);
                        }

                        public void onSeekbarProgressChanged(SeekBarChangeEvent changeEvent) {
                            SeekBarProgressChangeEvent eventCast = (SeekBarProgressChangeEvent) changeEvent;
                            // Only user drags write back into the text field. That write fires the
                            // text listener, which calls setSeekbarProcess and setProgress again;
                            // the resulting progress event is not from the user, so it does not
                            // rewrite the text and the exchange stops.
                            if (eventCast.fromUser()) {
                                mMobileRateHolder.adgPricesRate.setText(eventCast.progress() + "");
                                mMobileRateHolder.adgPricesRate.setSelection(
                                        mMobileRateHolder.adgPricesRate.length());
                            }
                            // Every progress event, from the user or from code, repositions the
                            // label and stores the progress as the rate.
                            setSeekbarProcess(eventCast.progress());
                        }
                    });

            /**
             * 设置单选按钮
             */
            final RadioButtonGroup group = new RadioButtonGroup(mMobileRateHolder.radioButton0,
                    mMobileRateHolder.radioButton1);
            // When ValueParser.toBool(mobileRateType, 1) holds, the campaign-rate button starts
            // checked; otherwise the own-rate button does.
            if (ValueParser.toBool(mData.mobileRateType, 1))
                group.radioCheck(mMobileRateHolder.radioButton0);
            else
                group.radioCheck(mMobileRateHolder.radioButton1);

            // Clicking the rate field while the own-rate button is not checked switches to that
            // button and makes the field editable.
            mMobileRateHolder.adgPricesRate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    KLog.d("");
                    if (group.getCheckIndex() != 1) {
                        group.radioCheck(mMobileRateHolder.radioButton1);
                        mMobileRateHolder.adgPricesRate.setFocusable(true);
                        mMobileRateHolder.adgMobileRate.setFocusableInTouchMode(true);
                        mMobileRateHolder.adgMobileRate.requestFocus();
                        SysUtils.showInputMethodPanel(mMobileRateHolder.adgPricesRate);
                        mMobileRateHolder.adgMobileRate.setClickable(false);
                    }
                }
            });

            /**
             * 设置默认出价比例
             */
            setSeekbarProcess(ValueParser.parserInteger(mData.mobilePriceRate));


            // Each button emitted by the group gets its own branch. A pressed button means a user
            // click, and only then does radioButton0 copy the campaign rate into mData and
            // radioButton1 open the keyboard; both paths lock or unlock the field, move the seek
            // bar and hide or show adgMobileRate.
            group.create().subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    RadioButton button = (RadioButton) o;
                    onMobileRateRadioChecked(button);
                }

                public void onMobileRateRadioChecked(RadioButton button) {
                    /**
                     * 设置单选框的选中事件。
                     */
                    if (button.isPressed()) {
                        if (button.equals(mMobileRateHolder.radioButton0)) {
                            // setSeekbarProcess below writes the campaign rate into
                            // mData.mobilePriceRate as well, with 0 raised to 1.
                            mData.mobilePriceRate = mData.campaignMobileRate;
                            mMobileRateHolder.adgPricesRate.clearFocus();
                            mMobileRateHolder.adgPricesRate.setFocusable(false);
                            mMobileRateHolder.adgPricesRate.setFocusableInTouchMode(
                                    false);
                            setSeekbarProcess(
                                    ValueParser.parserInteger(mData.campaignMobileRate));
                            mMobileRateHolder.adgMobileRate.setVisibility(View.GONE);
                            SysUtils.closeInputMethod(mMobileRateHolder.adgMobileRate);
                        } else {
                            mMobileRateHolder.adgPricesRate.requestFocus();
                            mMobileRateHolder.adgPricesRate.setFocusable(true);
                            mMobileRateHolder.adgPricesRate.setFocusableInTouchMode(true);
                            mMobileRateHolder.adgPricesRate.setSelection(
                                    mMobileRateHolder.adgPricesRate.length());
                            SysUtils.showInputMethodPanel(mMobileRateHolder.adgPricesRate);
                            setSeekbarProcess(ValueParser.parserInteger
                                    (mMobileRateHolder.adgPricesRate.getText().toString()));
                            mMobileRateHolder.adgMobileRate.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Without a press the same view changes are made, except that no keyboard
                        // is opened for radioButton1; setSeekbarProcess still stores the shown
                        // rate in mData.
                        if (button.equals(mMobileRateHolder.radioButton0)) {
                            mMobileRateHolder.adgPricesRate.clearFocus();
                            mMobileRateHolder.adgPricesRate.setFocusable(false);
                            mMobileRateHolder.adgPricesRate.setFocusableInTouchMode(false);
                            setSeekbarProcess(ValueParser.parserInteger(mData.campaignMobileRate));
                            mMobileRateHolder.adgMobileRate.setVisibility(View.GONE);
                            SysUtils.closeInputMethod(mMobileRateHolder.adgMobileRate);
                        } else {
                            mMobileRateHolder.adgPricesRate.requestFocus();
                            mMobileRateHolder.adgPricesRate.setFocusable(true);
                            mMobileRateHolder.adgPricesRate.setFocusableInTouchMode(true);
                            mMobileRateHolder.adgPricesRate.setSelection(
                                    mMobileRateHolder.adgPricesRate.length());
                            setSeekbarProcess(ValueParser.parserInteger
                                    (mMobileRateHolder.adgPricesRate.getText().toString()));
                            mMobileRateHolder.adgMobileRate.setVisibility(View.VISIBLE);
                        }

                    }
                }
            });

        }
    }

    /**
     * 设置进度条的移动效果
     * @param progress 显示的数值
     */
    public void setSeekbarProcess(int progress) {
        // A progress of 0 is raised to 1, the lowest rate the filter allows, before it is shown,
        // stored and used in the formula.
        if (progress == 0)
            progress = 1;
        mMobileRateHolder.mSeekbar.setProgress(progress);
        mMobileRateHolder.mDragText.setText("" + progress);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mMobileRateHolder.mDragText.getLayoutParams();
        // Track width excludes the seek bar's horizontal padding, so the label is placed along the
        // usable track.
        int width = mMobileRateHolder.mSeekbar.getWidth() - mMobileRateHolder.mSeekbar.getPaddingLeft() - mMobileRateHolder.mSeekbar.getPaddingRight();

        // The left margin is the progress fraction of that width, read back through getProgress so
        // any clamping by setProgress applies: with a max of 400, progress 100 and a 600 px track,
        // the margin is 150 px.
        lp.leftMargin = (int) ((double)mMobileRateHolder.mSeekbar.getProgress()
                / (double)mMobileRateHolder.mSeekbar.getMax() * width);
        mMobileRateHolder.mDragText.setLayoutParams(lp);
        // Every call overwrites the rate in mData, so the type 7 request sends whatever the seek
        // bar last showed.
        mData.mobilePriceRate = progress + "";
        initFomula(mMobileRateHolder, progress + "");
    }

    /**
     * Fills the three formula views from mData.defaultPrice and the given rate text: the left view
     * gets their product with exactly two decimal places, the middle view the stored price text,
     * and the right view the rate rounded back to a whole percent. If ValueParser.parserPercent
     * turns 150 into 1.5 and the price is 2.00, the views read 3.00, 2.00 and 150.
     */
    public void initFomula(EditorHolders.EditMobileRateHolder holder, String rate) {
        double defprice = ValueParser.parserDouble(mData.defaultPrice);
        double mobileRate = ValueParser.parserPercent(rate);

        // A DecimalFormat built without a pattern follows the default locale for grouping and the
        // decimal separator; only the fraction digits are fixed at two.
        DecimalFormat f  = new DecimalFormat();
        f.setMinimumFractionDigits(2);
        f.setMaximumFractionDigits(2);
        holder.formulaLeft.setText(f.format(defprice * mobileRate) + "" );
        holder.formulaMid.setText(mData.defaultPrice);
        holder.formulaRight.setText((int) Math.round(mobileRate * 100) + "");
    }
}
