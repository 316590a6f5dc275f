/*
 * Lets the user edit an ad group that arrives as a DTO: it shows the DTO through data binding,
 * opens another screen to rename it, and sends an update request whenever either of two switches
 * is toggled. The DTO is the shared state and always holds the last confirmed value. On success, a
 * toggle writes the new value into the DTO, sets the switch from it and posts an event on the Rx
 * event bus. On failure, the switch is put back to the DTO's value. Name changes come back as an
 * AdgroupNameChangedEvent and are applied only when the event's hash check passes for this
 * activity.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.event.AppEvents.AdboardFilterChangedEvent;
import com.taobao.kepler.event.AppEvents.AdgroupIntelligentBidEvent;
import com.taobao.kepler.event.AppEvents.AdgroupNameChangedEvent;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.utils.BindingConvert;
import com.taobao.kepler.utils.ToastUtils;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.databinding.ActivityZzAdgroupEditBinding;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponseData;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;

import rx.Subscriber;

public class ZzAdgroupEditActivity extends BaseActivity {

    ActivityZzAdgroupEditBinding mBinding;

    /**
     * Updated in place only after a request succeeds, so a failed toggle always rolls back to the
     * value held here.
     */
    ZzGetAdgroupByIdResponseData mDto;

    /**
     * Copied from the DTO in onCreate and sent as the target IDs of both update requests.
     */
    private Long campaignId;

    private Long adgroupId;

    /**
     * Value sent by the latest filter request. It is copied into the DTO only in
     * onAdboardFilterUpdated.
     */
    private Integer adboardFilter;

    /**
     * Value sent by the latest intelligent-bid request. It is committed to the DTO only on
     * success.
     */
    private Integer intelligentBid;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, ZzResources.LayoutIds.activity_zz_adgroup_edit);
        // The lines after this dereference the result with no null check, so the launching screen
        // must supply this DTO.
        mDto = (ZzGetAdgroupByIdResponseData) parserDTO(ZzGetAdgroupByIdResponseData.class.getName());
        campaignId = mDto.campaignId;
        adgroupId = mDto.adgroupId;
        // init reads mDto, so it has to run after the DTO and the IDs are assigned.
        init();
        initBus();
    }

    private void initBus() {
        RxEventBus.getDefault().onEvent(AdgroupNameChangedEvent.class, getRxActivity())
                .subscribe(this::onAdgroupNameChanged);
    }

    void onAdgroupNameChanged(AdgroupNameChangedEvent nameChangedEvent) {
        // Events that fail the hash check for this instance's hashCode are ignored, leaving the
        // DTO and the view untouched.
        if (nameChangedEvent.hash(this.hashCode())) {
            mDto.adgroupName = String.valueOf(nameChangedEvent.newName);
            ToastUtils.showToast("修改成功");
            // Rebinding the whole DTO refreshes the displayed name.
            mBinding.setData(mDto);
        }
    }

    private void init() {
        mBinding.toolbar.setTitle("单元编辑");
        mBinding.adgroupLayout.setOnClickListener(this::onAdgroupLayoutClicked);
        // Listeners are attached before the initial state is set, but setCheckedImmediatelyNoEvent
        // does not fire them, so opening the screen sends no request.
        mBinding.adboardFilterSwitch.setOnCheckedChangeListener(this::onAdboardFilterChecked);
        mBinding.intelligentBidSwitch.setOnCheckedChangeListener(this::onIntelligentBidChecked);
        mBinding.intelligentBidSwitch.setCheckedImmediatelyNoEvent(BindingConvert.isOn(mDto.intelligentBid));
        mBinding.adboardFilterSwitch.setCheckedImmediatelyNoEvent(BindingConvert.isOn(mDto.adboardFilter));
        // The frame is visible only when supportEditAdboardFilter equals 1. Null or any other
        // value makes it INVISIBLE, which keeps its layout space.
        mBinding.adboardSwitchFrame.setVisibility((mDto.supportEditAdboardFilter != null && mDto.supportEditAdboardFilter == 1) ? View.VISIBLE : View.INVISIBLE);
        mBinding.setData(mDto);
    }

    void onAdgroupLayoutClicked(View view) {

        launchDTONo(ZzEditActivity.class, mDto).putPage("DS_Adgroup_Edit_Name").startActivity();
    }

    void onAdboardFilterChecked(CompoundButton buttonView, boolean isChecked) {
        updateAdboardFilter(isChecked);
    }

    void onIntelligentBidChecked(CompoundButton buttonView, boolean isChecked) {
        updateIntelligentBid(isChecked);
    }

    private void updateIntelligentBid(boolean isChecked) {
        // Stored in a field so the anonymous subscriber can commit it on success. For example,
        // turning the switch on sends booleanToInteger(true); if the request fails, the switch
        // returns to isOn of the old DTO value.
        intelligentBid = BindingConvert.booleanToInteger(isChecked);
        ZzRxRequests.ZzUpdateAdgroupIntelligentBidRequest(campaignId, adgroupId, intelligentBid).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                onIntelligentBidUpdated();
            }

            @Override
            public void onStart() {
                getDialog().showSyncProgress("请稍后");
            }

            @Override
            public void onCompleted() {
                getDialog().dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // Reuses onCompleted so the progress dialog is dismissed on the error path as
                // well.
                onCompleted();

                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.showToast(e.getMessage(), Gravity.CENTER);
                }
                // Resets the switch without firing its listener, so the rollback does not send
                // another request.
                mBinding.intelligentBidSwitch.setCheckedImmediatelyNoEvent(BindingConvert.isOn(mDto.intelligentBid));
            }

            public void onIntelligentBidUpdated() {
                ToastUtils.showToast("修改成功");
                onCompleted();
                // The DTO is updated before the switch is reset, so the switch shows the confirmed
                // value.
                mDto.intelligentBid = intelligentBid;
                mBinding.intelligentBidSwitch.setCheckedImmediatelyNoEvent(BindingConvert.isOn(mDto.intelligentBid));
                AdgroupIntelligentBidEvent intelligentBidEvent = new AdgroupIntelligentBidEvent();
                intelligentBidEvent.newIntelligentBid = mDto.intelligentBid;
                intelligentBidEvent.campaignId = mDto.campaignId;
                intelligentBidEvent.adgroupId = mDto.adgroupId;
                // The event carries the campaign and ad group IDs along with the new value.
                RxEventBus.getDefault().post(intelligentBidEvent);
            }
        });
    }

    private void updateAdboardFilter(boolean isChecked) {
        // Same flow as updateIntelligentBid, applied to the ad board filter switch.
        adboardFilter = BindingConvert.booleanToInteger(isChecked);
        ZzRxRequests.ZzUpdateAdgroupAdboardFilterRequest(campaignId, adgroupId, adboardFilter).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                onAdboardFilterUpdated();
            }

            @Override
            public void onStart() {
                getDialog().showSyncProgress("请稍后");
            }

            @Override
            public void onCompleted() {
                getDialog().dismiss();
            }

            @Override
            public void onError(Throwable e) {
                onCompleted();
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.showToast(e.getMessage(), Gravity.CENTER);
                }
                mBinding.adboardFilterSwitch.setCheckedImmediatelyNoEvent(BindingConvert.isOn(mDto.adboardFilter));
            }

            public void onAdboardFilterUpdated() {
                ToastUtils.showToast("修改成功");
                onCompleted();
                mDto.adboardFilter = adboardFilter;
                mBinding.adboardFilterSwitch.setCheckedImmediatelyNoEvent(BindingConvert.isOn(mDto.adboardFilter));
                AdboardFilterChangedEvent adboardFilterEvent = new AdboardFilterChangedEvent();
                adboardFilterEvent.newAdboardFilter = mDto.adboardFilter;
                adboardFilterEvent.campaignId = campaignId;
                adboardFilterEvent.adgroupId = adgroupId;
                RxEventBus.getDefault().post(adboardFilterEvent);
            }
        });
    }
}
