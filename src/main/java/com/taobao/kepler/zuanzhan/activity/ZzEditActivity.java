/*
 * Lets the user change one property (a campaign's name or daily budget, or an adgroup's name) and
 * saves it through a ZzRxRequests call. onCreate reads the DTO and inflates the layout. defineType
 * then picks an EditType from the DTO's class and editTo, and sets the title, initial text, input
 * type and input filter. init wires the text watcher and toolbar buttons. On confirm,
 * updateProperty branches on the same EditType, validates the input and sends the request; when
 * the request emits, it posts a change event with the edited text and ids, then finishes.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.event.AppEvents;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.utils.KLog;
import com.taobao.kepler.utils.NumberInputFilter;
import com.taobao.kepler.utils.ToastUtils;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.databinding.ZzEditBinding;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;

import rx.Subscriber;

/**
 * Edits one field of a campaign or adgroup. The field depends on the DTO type and, for campaigns,
 * on editTo. A successful save posts an event on RxEventBus and finishes the screen.
 */
public class ZzEditActivity extends BaseActivity{
    /**
     * Assigned in onCreate before defineType and init run, because both of them write into the
     * bound views.
     */
    ZzEditBinding mBinding;

    /**
     * Chosen once in defineType and switched on by updateProperty; if it stays null (unrecognised
     * DTO or editTo), the confirm button does nothing.
     */
    enum EditType
    {
        CAMP_NAME,
        ADG_NAME,
        CAMP_BUDGET,
    }
    /**
     * These id, name and budget fields are filled by updateProperty just before a request, and the
     * anonymous subscribers read them when building the posted event.
     */
    private String campaignName;
    private Long campaignId;
    private Long campaignBudget;
    private EditType editType;
    /**
     * Holds whatever parserDTO returned; only ZzGetAdgroupByIdResponseData and
     * ZzGetCampaignByIdResponseData are recognised, and any other type leaves editType null.
     */
    private Object object;
    private Long adgroupId;
    private String adgroupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DTO is read before the layout exists, and defineType must come after setContentView
        // because it writes into mBinding.
        object = parserDTO();
        mBinding = (ZzEditBinding) DataBindingUtil.setContentView(this, ZzResources.LayoutIds.activity_zz_edit);
        defineType();
        init();
    }

    /**
     * Compared with campaignPayType to choose the budget filter in defineType, the toast text in
     * onBudgetInputError and the allowed range in updateProperty.
     */
    public static final int CPM = 2;
    public static final int CPC = 8;


    private void defineType() {
        if(object instanceof ZzGetAdgroupByIdResponseData)
        {
            editType = EditType.ADG_NAME;

            mBinding.toolbar.setTitle("单元名称编辑");
            mBinding.editText.setText(((ZzGetAdgroupByIdResponseData) object).adgroupName);
            mBinding.editText.setInputType(InputType.TYPE_CLASS_TEXT);
            // A text filter capped at 32 characters; it reports rejected input through its
            // callback, which forwards the error code to onNameInputError.
            NumberInputFilter numberInputFilter = NumberInputFilter.createTextRegexFilter(32);
            numberInputFilter.setInputCb(v -> {
                onNameInputError(v);
            });
            mBinding.editText.setFilters(new InputFilter[] {numberInputFilter});
        }
        else if(object instanceof ZzGetCampaignByIdResponseData)
        {
            ZzGetCampaignByIdResponseData campaignByIdResponseData = (ZzGetCampaignByIdResponseData) object;
            // editTo 0 selects budget editing and 1 selects name editing; any other value leaves
            // editType null, but the cursor, keyboard and clear-button setup after this block
            // still runs.
            if(campaignByIdResponseData.editTo==0)
            {
                editType = EditType.CAMP_BUDGET;
                mBinding.toolbar.setTitle("计划日预算编辑");
                // budgetFormat is parsed as a double and truncated toward zero, so "300.75" is
                // shown as 300; a non-numeric string throws NumberFormatException here.
                int budgetInt = (int) Double.parseDouble(campaignByIdResponseData.budgetFormat);
                mBinding.editText.setText(budgetInt+"");
                mBinding.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                NumberInputFilter numberInputFilter = null;
                // Both pay types get a numeric filter bounded 1 to 10000000, and the per-type
                // minimum is checked only in updateProperty. Any other pay type gets no filter, so
                // only the number input type limits the input.
                if(campaignByIdResponseData.campaignPayType==CPM)
                {
                    numberInputFilter=NumberInputFilter.createNumFilter(1, 10000000);

                }else if(campaignByIdResponseData.campaignPayType==CPC)
                {
                    numberInputFilter=NumberInputFilter.createNumFilter(1, 10000000);
                }
                if(numberInputFilter != null)
                {
                    numberInputFilter.setInputCb(v -> {
                        onBudgetInputError(campaignByIdResponseData,v);
                    });
                    mBinding.editText.setFilters(new InputFilter[] {numberInputFilter});
                }
            }
            else if(((ZzGetCampaignByIdResponseData) object).editTo==1)
            {
                editType = EditType.CAMP_NAME;
                mBinding.toolbar.setTitle("计划名称编辑");
                mBinding.editText.setText(((ZzGetCampaignByIdResponseData) object).campaignName);
                mBinding.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                NumberInputFilter numberInputFilter  = NumberInputFilter.createTextRegexFilter(32);
                numberInputFilter.setInputCb(v -> {
                    onCampaignNameInputError(v);
                });
                mBinding.editText.setFilters(new InputFilter[] {numberInputFilter});
            }
        }
        // Puts the cursor after the prefilled text, opens the keyboard and shows the clear button
        // whatever the text is; the watcher added in init changes the button's visibility after
        // that.
        mBinding.editText.setSelection(mBinding.editText.getText().length());
        SysUtils.showInputMethodPanel(mBinding.editText);
        mBinding.searchDelete.setVisibility(View.VISIBLE);
        mBinding.searchDelete.setOnClickListener(v -> {
            clearEditText(v);
        });
    }

    // filter callback codes: 90 = limit exceeded, 91 = characters not allowed
    void onNameInputError(int errorcode)
    {
        if(errorcode== 90)
        {
            Toast.makeText(getContext(),"最多32个字符",Toast.LENGTH_SHORT).show();
        }else if(errorcode== 91)
        {
            Toast.makeText(getContext(),"只能输入汉字、字母、数字、下划线",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * For code 90 a range message appears only for CPM or CPC; other pay types get no toast for
     * that code.
     */
    void onBudgetInputError(ZzGetCampaignByIdResponseData campaignByIdResponseData,int errorcode)
    {
        if(errorcode== 90)
        {
            if(campaignByIdResponseData.campaignPayType==CPM)
            {
                Toast.makeText(getContext(),"CPM下日预算须大于等于300，小于1000万",Toast.LENGTH_SHORT).show();

            }else if(campaignByIdResponseData.campaignPayType==CPC)
            {
                Toast.makeText(getContext(),"CPC下日预算须大于等于30，小于1000万",Toast.LENGTH_SHORT).show();
            }
        }
        else if(errorcode== 91)
        {
            Toast.makeText(getContext(),"只能输入数字",Toast.LENGTH_SHORT).show();
        }
    }

    void onCampaignNameInputError(int errorcode)
    {
        if(errorcode== 90)
        {
            Toast.makeText(getContext(),"最多32个字符",Toast.LENGTH_SHORT).show();
        }else if(errorcode== 91)
        {
            Toast.makeText(getContext(),"只能输入汉字、字母、数字、下划线",Toast.LENGTH_SHORT).show();
        }
    }

    void clearEditText(View v)
    {
        mBinding.editText.setText("");
    }

    private void init() {
        // onTextChanged toggles the clear button only while the field has focus, hiding it once
        // the text is empty; the other two callbacks only log.
        mBinding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                KLog.d("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mBinding.editText.hasFocus()) {
                    if (TextUtils.isEmpty(s)) {
                        mBinding.searchDelete.setVisibility(View.GONE);
                    } else {
                        mBinding.searchDelete.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                KLog.d("");
            }
        });
        mBinding.toolbar.getLeftBtn().setOnClickListener(v -> {
            onBackClick(v);
        });
        mBinding.toolbar.getRightBtn().setOnClickListener(v -> {
            onConfirmClick(v);
        });
    }


    void onBackClick(View v)
    {
        finish();
    }

    void onConfirmClick(View v) {
        updateProperty();
    }

    /**
     * Each branch copies ids from the DTO and the value from the field into fields, because the
     * anonymous subscriber reads them after the request returns.
     */
    private void updateProperty()
    {
        if(editType==EditType.CAMP_NAME)
        {
            this.campaignId = ((ZzGetCampaignByIdResponseData)object).campaignId;
            campaignName = mBinding.editText.getText().toString();
            // onStart shows a blocking progress dialog and onCompleted dismisses it. onError calls
            // onCompleted so the dialog also closes on failure, then toasts the error message if
            // it is not empty.
            ZzRxRequests.ZzUpdateCampaignNameRequest(campaignId,campaignName).subscribe(new Subscriber() {
                @Override
                public void onStart() {
                    ActivityUtils2.getBaseActivity(getContext()).getDialog().showSyncProgress("请稍后");
                }

                @Override
                public void onCompleted() {
                    ActivityUtils2.getBaseActivity(getContext()).getDialog().dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    onCompleted();
                    if(!TextUtils.isEmpty(e.getMessage()))ToastUtils.showToast(e.getMessage(), 17);
                }

                @Override
                public void onNext(Object o) {
                    // Success is handled in onNext: it dismisses the dialog itself, posts the
                    // event, then finishes the activity resolved from the context.
                    postCampaignNameEvent();
                }

                public void postCampaignNameEvent() {
                    onCompleted();
                    AppEvents.NewNameEvent event = new AppEvents.NewNameEvent();
                    event.newName = mBinding.editText.getText().toString();
                    event.campaignId = campaignId;
                    RxEventBus.getDefault().post(event);
                    ActivityUtils2.getActivity(getContext()).finish();
                }
            });
        }
        else if(editType==EditType.CAMP_BUDGET)
        {
            ZzGetCampaignByIdResponseData dataObject = (ZzGetCampaignByIdResponseData)this.object;

            this.campaignId = dataObject.campaignId;
            // Checked before parsing because Long.parseLong on an empty string throws
            // NumberFormatException.
            if(TextUtils.isEmpty(mBinding.editText.getText()))
            {
                Toast.makeText(getContext(),"请输入日预算",Toast.LENGTH_SHORT).show();
                return;
            }
            campaignBudget = Long.parseLong(mBinding.editText.getText().toString());

            // The lower bound is inclusive and the upper exclusive: for CPM, 299 and 10000000 are
            // rejected while 300 and 9999999 pass, and CPC uses 30 as its minimum. Other pay types
            // skip the range check and send the value as entered.
            if(dataObject.campaignPayType==CPM)
            {
                if(campaignBudget<300||campaignBudget>=10000000)
                {
                    Toast.makeText(getContext(),"CPM下日预算须大于等于300，小于1000万",Toast.LENGTH_SHORT).show();
                    return;
                }
            }else if(dataObject.campaignPayType==CPC)
            {
                if(campaignBudget<30||campaignBudget>=10000000)
                {
                    Toast.makeText(getContext(),"CPC下日预算须大于等于30，小于1000万",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            ZzRxRequests.ZzUpdateCampaignBudgetRequest(campaignId,campaignBudget).subscribe(new Subscriber() {
                @Override
                public void onStart() {
                    ActivityUtils2.getBaseActivity(getContext()).getDialog().showSyncProgress("请稍后");
                }

                @Override
                public void onCompleted() {
                    ActivityUtils2.getBaseActivity(getContext()).getDialog().dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    onCompleted();
                    if(!TextUtils.isEmpty(e.getMessage()))ToastUtils.showToast(e.getMessage(), 17);
                }

                @Override
                public void onNext(Object o) {
                    postNewDayBudgetEvent();
                }

                public void  postNewDayBudgetEvent()
                {
                    onCompleted();
                    AppEvents.NewDayBudgetEvent event = new AppEvents.NewDayBudgetEvent();
                    // The event's budget is parsed again from the field text, this time as an int.
                    event.newDayBudget=Integer.parseInt(mBinding.editText.getText().toString());
                    event.campaignId = campaignId;
                    RxEventBus.getDefault().post(event);
                    ActivityUtils2.getActivity(ZzEditActivity.this.getContext()).finish();
                }
            });
        }
        else if(editType == EditType.ADG_NAME)
        {
            // Updating an adgroup name sends both the parent campaign id and the adgroup id, and
            // the posted event carries both so listeners can match the adgroup.
            this.campaignId = ((ZzGetAdgroupByIdResponseData)object).campaignId;
            this.adgroupId = ((ZzGetAdgroupByIdResponseData)object).adgroupId;
            adgroupName = mBinding.editText.getText().toString();
            ZzRxRequests.ZzUpdateAdgroupNameRequest(campaignId,adgroupId,adgroupName).subscribe(new Subscriber() {
                @Override
                public void onStart() {
                    ActivityUtils2.getBaseActivity(getContext()).getDialog().showSyncProgress("请稍后");
                }

                @Override
                public void onCompleted() {
                    ActivityUtils2.getBaseActivity(getContext()).getDialog().dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    onCompleted();
                    if(!TextUtils.isEmpty(e.getMessage()))ToastUtils.showToast(e.getMessage(), 17);
                }

                @Override
                public void onNext(Object o) {
                    onNameUpdated();
                }

                public void onNameUpdated() {
                    onCompleted();
                    AppEvents.AdgroupNameChangedEvent event = new AppEvents.AdgroupNameChangedEvent();
                    event.newName = mBinding.editText.getText().toString();
                    event.campaignId = campaignId;
                    event.adgroupId = adgroupId;
                    RxEventBus.getDefault().post(event);
                    ActivityUtils2.getActivity(getContext()).finish();
                }
            });
        }
    }

}
