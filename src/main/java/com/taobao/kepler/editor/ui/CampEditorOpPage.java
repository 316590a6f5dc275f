/*
 * Builds one of four campaign edit forms inside an editor page, chosen by an integer type: 1 edits
 * the name, 2 the online status, 3 the daily budget and its smoothing, and 4 the mobile discount.
 * loadData stores the campaign and the type, starts the budget warning request, and calls init.
 * init inflates the matching layout through initView and wires the toolbar confirm button, then
 * loadData fills the widgets from the campaign. Widget listeners write user changes straight into
 * the shared campaign object mData, and the confirm button sends the matching update request. On
 * success the edited campaign is posted on the event bus and the hosting activity finishes; on
 * failure a toast may be shown and the keyboard reopens.
 */
package com.taobao.kepler.editor.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxRadioGroup;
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
import com.taobao.kepler.editor.filter.LimitInputFilter;
import com.taobao.kepler.editor.mtop.dto.EditorMtopData;
import com.taobao.kepler.network.response.GetCampaignByIdResponseData;
import com.taobao.kepler.network.response.GetWarningSwitchResponseData;
import com.taobao.kepler.rx.RxRequest;
import com.taobao.kepler.ui.activity.MsgSettingActivity;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.video.KpUtils;
import com.taobao.kepler.utils.ToastUtils;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.utils.SysUtils;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class CampEditorOpPage extends EditorOpPage {
    /**
     * Campaign being edited. Listeners change it in place and it is the payload posted on the
     * event bus, so it must be set before any listener can fire.
     */
    private GetCampaignByIdResponseData mData;
    /**
     * Form selector from 1 to 4, fixed by loadData; for any other value initView inflates nothing
     * and confirm sends nothing.
     */
    private int mType;

    /**
     * Only the holder matching mType is created and the others stay null, so any code reading a
     * holder must be guarded by the same type check.
     */
    private EditorHolders.EditNameHolder mNameHolder;
    private EditorHolders.EditStatusHolder mStatusHolder;
    private EditorHolders.EditBudgetHolder mBudgetHolder;
    private EditorHolders.EditPlatHolder mPlatHolder;

    /**
     * True when the server reports the daily-budget warning switch as off; it is passed to the
     * budget holder together with the budget flag.
     */
    private boolean isBudgetTips = false;

    public CampEditorOpPage(Context context) {
        this(context, null);
    }

    public CampEditorOpPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CampEditorOpPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads mType, so it only works after loadData has assigned the type; the confirm click always
     * submits whatever mData holds at that moment.
     */
    private void init() {
        RxView.clicks(mEditHolder.toolbar.getRightBtn()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                onConfirmClicked();
            }

            private void onConfirmClicked() {
                // Records the click for analytics under the hosting activity's page name, then
                // submits the form for the current type.
                KeplerUtWidget.utWidget(ContextHelper.getBaseActivity(getContext()).getPageNameV2(), "Edit_Confirm");
                updateSettings(mType, mData);
            }
        });
        initView(mType);
    }

    /**
     * Only the budget form needs the warning switch. The callback reads mBudgetHolder and mData;
     * loadData sets mData before this call, and init creates the holder right after it.
     */
    private void reqApi() {
        if (mType == 3) {
            RxRequest.GetWarningSwitchRequest().subscribe(new Action1<GetWarningSwitchResponseData>() {
                @Override
                public void call(GetWarningSwitchResponseData data) {
                    handleWarningSwitch(data);
                }

                private void handleWarningSwitch(GetWarningSwitchResponseData data) {
                    // The value is inverted, so tips are wanted when the warning switch is off;
                    // for example, dayBudgetOn true gives isBudgetTips false.
                    isBudgetTips = !ValueParser.toBool(data.dayBudgetOn);
                    mBudgetHolder.budgetTips(ValueParser.toBool(mData.isSetBudget), isBudgetTips);
                }
            });
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void updateSettings(int type, final GetCampaignByIdResponseData data) {
        Subscriber<MtopResponse> subscriber = new Subscriber<MtopResponse>() {
            @Override
            public void onStart() {
                // A progress dialog opens when the request subscribes. Every later path dismisses
                // it, either directly in onError or in handleResponse, because a failed response
                // is also routed through onError.
                ContextHelper.getBaseActivity(getContext()).getDialogHelper().showSyncProgress("请稍后");
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.showToast(e.getMessage(), Gravity.CENTER);
                }
                ContextHelper.getBaseActivity(getContext()).getDialogHelper().dismiss();
                // Reopens the keyboard on the field the user was editing so they can correct it;
                // the budget field is only editable while the budget switch is on.
                if (mType == 1) {
                    SysUtils.showInputMethodPanel(mNameHolder.mEditText);
                } else if (mType == 3 && ValueParser.toBool(mData.isSetBudget)) {
                    SysUtils.showInputMethodPanel(mBudgetHolder.mEditText);
                }
            }

            @Override
            public void onNext(MtopResponse mtopResponse) {
                handleResponse(mtopResponse);
            }

            private void handleResponse(MtopResponse mtopResponse) {
                // A null result from getUpdateInfo counts as success; a non-null one carries an
                // error message and is passed to onError.
                EditorMtopData data = getUpdateInfo(mtopResponse);
                if (data == null) {
                    ContextHelper.getBaseActivity(getContext()).getDialogHelper().dismiss();
                    // Listeners elsewhere receive the type and the edited campaign, then the
                    // editor screen closes.
                    RxEventBus.getDefault().post(new RxBusEventSets.EditorCampEvent(mType, mData));
                    ContextHelper.getActivity(getContext()).finish();
                } else {
                    onError(new Throwable(data.getMessage()));
                }
            }
        };

        if (type == 1) {
            // The edited name is written into mData and posted on the bus before the empty check
            // below; the request itself is only sent when the name is not empty.
            mData.campaignName = mNameHolder.mEditText.getText().toString();
            RxEventBus.getDefault().post(new RxBusEventSets.EditorCampEvent(mType, mData));
            if (!TextUtils.isEmpty(data.campaignName)) {
                RxRequest.updateCampaignName(data.campaignId, data.campaignName).subscribe(subscriber);
            } else {
                ToastUtils.showToast("计划名称不能为空", Gravity.CENTER);
            }
        } else if (type == 2) {
            // onlineStatus was already updated by the status switch listener when the user tapped
            // it; this step only sends it.
            RxRequest.UpdateCampaignOnlineStatusRequest(mData.campaignId, data.onlineStatus).subscribe(subscriber);
        } else if (type == 3) {
            String budget = mBudgetHolder.mEditText.getText().toString();
            // An empty field is rejected only while the budget switch is on. With the switch off,
            // the stored budget is sent as it is, together with the off flag.
            if (ValueParser.toBool(mData.isSetBudget) && TextUtils.isEmpty(budget)) {
                ToastUtils.showToast("日限额不能空", Gravity.CENTER);
            } else {
                // When parsing yields null, the budget loaded earlier stays in mData and is sent
                // unchanged.
                Long budgetTemp = ValueParser.parserLongC(mBudgetHolder.mEditText.getText().toString());
                if (budgetTemp != null) {
                    mData.budget = budgetTemp;
                }
                RxRequest.UpdateBudgetV2Request(mData.campaignId, mData.budget, mData.smooth, mData.isSetBudget).subscribe(subscriber);
            }
        } else if (type == 4) {
            // A discount is only required while the mobile option is checked. mobileDescr and
            // mobileDiscount were already kept in mData by the listeners set up in initView.
            if (mPlatHolder.radioBtn1.isChecked() && TextUtils.isEmpty(mPlatHolder.mPlatBudget.getText())) {
                ToastUtils.showToast("移动折扣不能为空", Gravity.CENTER);
            } else {
                RxRequest.UpdateCampaignPlatformRequest(mData.campaignId, mData.mobileDescr, mData.mobileDiscount)
                        .subscribe(subscriber);
            }
        }
    }

    @Override
    public void loadData(Object item, int type) {
        mData = (GetCampaignByIdResponseData) item;
        mType = type;
        reqApi();
        init();
        if (mType == 1) {
            KpUtils.showInputMethodPannel(mNameHolder.mEditText);
            mNameHolder.mEditText.setText(mData.campaignName);
            // Moves the cursor to the end of the loaded name; campaignName must not be null here.
            mNameHolder.mEditText.setSelection(mData.campaignName.length());
        } else if (mType == 2) {
            mStatusHolder.mSwitch.setChecked(KpUtils.toBool(mData.onlineStatus));
        } else if (mType == 3) {
            if (ValueParser.toBool(mData.isSetBudget)) {
                KpUtils.showInputMethodPannel(mBudgetHolder.mEditText);
                // The budget is shown as plain digits, so a budget of 500 becomes "500" with the
                // cursor placed after the last digit.
                mBudgetHolder.mEditText.setText("" + mData.budget);
                mBudgetHolder.mEditText.setSelection(("" + mData.budget).length());
            } else {
                mBudgetHolder.mEditText.setText("");
            }
            mBudgetHolder.mSwitch.setChecked(ValueParser.toBool(mData.isSetBudget));
            // smooth 0 selects the first radio button and any other value selects the second. The
            // radio listener then writes the matching 0 or 1 back into mData.
            if (mData.smooth == 0) {
                mBudgetHolder.mRadioGroup.check(R.id.radio_btn_0);
            } else {
                mBudgetHolder.mRadioGroup.check(R.id.radio_btn_1);
            }
        } else if (mType == 4) {
            // Setting the text also fires the after-text listener, which moves the seek bar; the
            // explicit setProgress keeps the bar in step with the loaded discount.
            mPlatHolder.mPlatBudget.setText(mData.mobileDiscount + "");
            mPlatHolder.mPlatBudget.setSelection(mPlatHolder.mPlatBudget.length());
            mPlatHolder.mSeekbar.setProgress(mData.mobileDiscount);
            // Sets the checked state through the binding action. The listener sees an unpressed
            // button, so it only matches the seek bar visibility to mobileDescr.
            RxCompoundButton.checked(mPlatHolder.radioBtn1).call(KpUtils.toBool(mData.mobileDescr));
        }
    }

    /**
     * Inflates the layout for the type, creates its holder, and attaches input limits and change
     * listeners; any other type inflates nothing.
     */
    private void initView(int type) {
        if (type == 1) {
            setContentView(R.layout.editor_op_item_title);
            mNameHolder = new EditorHolders.EditNameHolder(this);
            // Limits the name to 40 units through the filter; the toast text says a Chinese
            // character counts as two.
            LimitInputFilter limitInputFilter = LimitInputFilter.createTextFilter(40);
            limitInputFilter.setInputCb(new LimitInputFilter.InputLimitListener() {
                @Override
                public void onInputLimit(int resId) {
                    Toast.makeText(getContext(), "推广计划名称在40个字符内，一个汉字为两个字符", Toast.LENGTH_SHORT).show();
                }
            });
            mNameHolder.mEditText.setFilters(new InputFilter[]{limitInputFilter});
        } else if (type == 2) {
            setContentView(R.layout.editor_op_item_status);
            mStatusHolder = new EditorHolders.EditStatusHolder(this);
            RxCompoundButton.checkedChanges(mStatusHolder.mSwitch).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean checked) {
                    handleStatusChanged(checked);
                }

                private void handleStatusChanged(Boolean checked) {
                    // isPressed tells a user tap apart from the setChecked call in loadData, so
                    // the initial fill leaves the status fields untouched.
                    if (mStatusHolder.mSwitch.isPressed()) {
                        // Both status fields and the display label follow the new switch state.
                        mData.onlineStatus = ValueParser.toInt(checked);
                        mData.status = ValueParser.toInt(checked);
                        mData.statusDescr = checked ? "推广中" : "暂停";
                    }
                }
            });
        } else if (type == 3) {
            setContentView(R.layout.editor_op_item_budget);
            mBudgetHolder = new EditorHolders.EditBudgetHolder(this);
            // Limits budget input to the range 30 to 20000000; any input that hits the limit
            // triggers a toast.
            LimitInputFilter limitInputFilter = LimitInputFilter.createNumFilter(30, 20000000);
            limitInputFilter.setInputCb(new LimitInputFilter.InputLimitListener() {
                @Override
                public void onInputLimit(int resId) {
                    Toast.makeText(getContext(), "为了保证推广效果，您的预算不能小于30大于20000000元", Toast.LENGTH_SHORT).show();
                }
            });
            mBudgetHolder.mEditText.setFilters(new InputFilter[]{limitInputFilter});
            mBudgetHolder = new EditorHolders.EditBudgetHolder(this);
            // The tip link opens the message settings screen.
            RxView.clicks(mBudgetHolder.budgetTip).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    onBudgetTipClicked();
                }

                private void onBudgetTipClicked() {
                    SysUtils.launchActivity(ContextHelper.getActivity(getContext()), MsgSettingActivity.class);
                }
            });
            RxCompoundButton.checkedChanges(mBudgetHolder.mSwitch).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean checked) {
                    handleBudgetSwitchChanged(checked);
                }

                private void handleBudgetSwitchChanged(Boolean checked) {
                    // A programmatic change, where the switch is not pressed, keeps the stored
                    // isSetBudget, while a user tap takes the new state. The branch below applies
                    // the resulting state in both cases.
                    Boolean flag = !mBudgetHolder.mSwitch.isPressed() ? ValueParser.toBool(mData.isSetBudget) : checked;
                    mData.isSetBudget = ValueParser.toInt(flag);
                    // Turning the budget on makes the field editable, focuses it and opens the
                    // keyboard. Turning it off closes the keyboard first, while the field still
                    // has focus, and then locks the field.
                    if (ValueParser.toBool(mData.isSetBudget)) {
                        mBudgetHolder.mEditText.setFocusable(true);
                        mBudgetHolder.mEditText.setFocusableInTouchMode(true);
                        mBudgetHolder.mEditText.requestFocus();
                        KpUtils.showInputMethodPannel(mBudgetHolder.mEditText);
                        mBudgetHolder.budgetOpen(true);
                    } else {
                        SysUtils.closeInputMethod(mBudgetHolder.mEditText);
                        mBudgetHolder.mEditText.setFocusable(false);
                        mBudgetHolder.mEditText.setFocusableInTouchMode(false);
                        mBudgetHolder.mEditText.clearFocus();
                        mBudgetHolder.budgetOpen(false);
                    }
                }
            });
            RxRadioGroup.checkedChanges(mBudgetHolder.mRadioGroup).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer id) {
                    handleSmoothChanged(id);
                }

                private void handleSmoothChanged(Integer id) {
                    // An id matching neither button, such as -1 when the group is cleared, leaves
                    // smooth unchanged.
                    if (id == mBudgetHolder.mRadioBtn0.getId()) {
                        mData.smooth = 0;
                    } else if (id == mBudgetHolder.mRadioBtn1.getId()) {
                        mData.smooth = 1;
                    }
                }
            });
        } else if (type == 4) {
            setContentView(R.layout.editor_op_item_plat);
            mPlatHolder = new EditorHolders.EditPlatHolder(this);
            RxCompoundButton.checkedChanges(mPlatHolder.radioBtn1).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean checked) {
                    handlePlatSwitchChanged(checked);
                }

                private void handlePlatSwitchChanged(Boolean checked) {
                    // A user tap stores the new mobile flag and shows or hides the discount
                    // controls; a programmatic change only matches visibility to the stored flag.
                    if (mPlatHolder.radioBtn1.isPressed()) {
                        mData.mobileDescr = KpUtils.toInt(checked);
                        if (checked) {
                            mPlatHolder.mPlatSeekbar.setVisibility(View.VISIBLE);
                        } else {
                            mPlatHolder.mPlatSeekbar.setVisibility(View.GONE);
                        }
                    } else {
                        if (ValueParser.toBool(mData.mobileDescr)) {
                            mPlatHolder.mPlatSeekbar.setVisibility(View.VISIBLE);
                        } else {
                            mPlatHolder.mPlatSeekbar.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // Limits the discount to between 1 and 400 percent.
            LimitInputFilter limitInputFilter = LimitInputFilter.createNumFilter(1, 400);
            limitInputFilter.setInputCb(new LimitInputFilter.InputLimitListener() {
                @Override
                public void onInputLimit(int resId) {
                    Toast.makeText(getContext(), "移动折扣只能在1%至400%之间", Toast.LENGTH_SHORT).show();
                }
            });
            mPlatHolder.mPlatBudget.setFilters(new InputFilter[]{limitInputFilter});
            RxTextView.afterTextChangeEvents(mPlatHolder.mPlatBudget).subscribe(new Action1<TextViewAfterTextChangeEvent>() {
                @Override
                public void call(TextViewAfterTextChangeEvent event) {
                    handlePlatTextChanged(event);
                }

                private void handlePlatTextChanged(TextViewAfterTextChangeEvent event) {
                    // The seek bar follows the typed value, so typing 120 sets both mobileDiscount
                    // and the bar to 120.
                    int discount = ValueParser.parserInteger(event.editable().toString());
                    // The first emission on subscribe has empty text and must not replace the loaded discount.
                    if (!TextUtils.isEmpty(event.editable())) {
                        mData.mobileDiscount = discount;
                    }

                    // 当EditText内容变化时，更新SeekBar
                    mPlatHolder.mSeekbar.setProgress(discount);
                }
            });
            // Only progress events pass; start- and stop-tracking events are dropped here, so the
            // cast below always succeeds.
            RxSeekBar.changeEvents(mPlatHolder.mSeekbar)
                    .filter(new Func1<SeekBarChangeEvent, Boolean>() {
                        @Override
                        public Boolean call(SeekBarChangeEvent seekBarChangeEvent) {
                            return isUserSeekEvent(seekBarChangeEvent);
                        }

                        private Boolean isUserSeekEvent(SeekBarChangeEvent seekBarChangeEvent) {
                            return seekBarChangeEvent instanceof SeekBarProgressChangeEvent;
                        }
                    })
                    .subscribe(new Action1<SeekBarChangeEvent>() {
                        @Override
                        public void call(SeekBarChangeEvent progressChangeEvent) {
                            handleSeekBarChanged(progressChangeEvent);
                        }

                        private void handleSeekBarChanged(SeekBarChangeEvent progressChangeEvent) {
                            SeekBarProgressChangeEvent event = (SeekBarProgressChangeEvent) progressChangeEvent;
                            // fromUser skips the setProgress calls made by the text listener,
                            // which would otherwise bounce updates between the text and the bar.
                            if (event.fromUser()) {
                                int progress;
                                int ep = event.progress();
                                // Progress 0 is raised to 1, the lowest allowed discount, so
                                // dragging to the far left shows 1.
                                if (ep == 0) {
                                    progress = 1;
                                } else {
                                    progress = event.progress();
                                }
                                // 当SeekBar内容变化时，更新EditText
                                mPlatHolder.mSeekbar.setProgress(progress);
                                mData.mobileDiscount = progress;
                                // Writing the text fires the text listener again, which sets the
                                // same value; the cursor is then moved to the end.
                                RxTextView.text(mPlatHolder.mPlatBudget).call(progress+"");
                                mPlatHolder.mPlatBudget.setSelection(mPlatHolder.mPlatBudget.getText().toString().length());
                            }
                        }
                    });
        }
    }
}
