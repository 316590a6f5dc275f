/*
 * Lets the user change one campaign's budget, name, schedule dates and spread type, with the
 * campaign DTO from parserDTO bound to the layout. Budget and name open ZzEditActivity with the
 * DTO, the date item opens the calendar launcher, and results arrive as event-bus events that are
 * handled only when their hash matches this activity. Date and spread-type changes go to the
 * server at once through ZzRxRequests. The mLast* fields hold the last accepted values so a failed
 * request can put the radio groups and DTO back, and a success posts an event with the new values
 * and the campaign id.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.event.AppEvents;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.utils.ToastUtils;
import com.taobao.kepler.widget.WlxRadioGroup;
import com.taobao.kepler.widget.calendar.CalLauncher;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.databinding.CampaignEditBinding;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Subscriber;
import rx.functions.Action1;

public class ZzCampaignEditActivity extends BaseActivity {

    /**
     * Binding for the edit layout. Every handler calls setData on it after changing mDto, so the
     * screen re-reads the DTO.
     */
    private CampaignEditBinding mBinding;
    /**
     * Campaign DTO shared by the screen, the edit launches and the rollback code. Handlers change
     * its fields in place.
     */
    private ZzGetCampaignByIdResponseData mDto;

    /**
     * Copied once from the DTO in onCreate. Both update requests send it, and both success events
     * carry it.
     */
    private Long campaignId;
    /**
     * Radio button id of the last spread type the server accepted, or -1 before init. A failed
     * update restores the group to this id.
     */
    private int mLastSpreadTypeCheckedId = -1;
    /**
     * Radio button id of the last accepted time option. A failed update and a CloseEvent both
     * restore the time group to it.
     */
    private int mLastTimeCheckedId = -1;
    /**
     * Start and end dates to roll back to when a date update fails or the calendar is closed.
     */
    private String mLastStartTime;
    private String mLastEndTime;
    /**
     * Dates of the request in flight. onSuccess copies them into mLastStartTime and mLastEndTime
     * once the server accepts them.
     */
    private String mStartTimeToModify;
    private String mEndTimeToModify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDto = (ZzGetCampaignByIdResponseData) parserDTO(ZzGetCampaignByIdResponseData.class.getName());
        campaignId = mDto.campaignId;
        // The layout is set before setData and before init, because init reads views from mBinding
        // and values from mDto.
        mBinding = DataBindingUtil.setContentView(this, ZzResources.LayoutIds.activity_zz_campaign_edit);
        mLastStartTime = mDto.startTime;
        mLastEndTime = mDto.endTime;
        mBinding.setData(mDto);

        init();
        // Events are subscribed through getRxActivity(), so the subscriptions are tied to this
        // activity.
        initBus();

    }

    private void initBus() {

        RxEventBus.getDefault().onEvent(AppEvents.CalendarEvent.class, getRxActivity())
                .subscribe(CampaignEditBusEventAction.bind(this));

        RxEventBus.getDefault().onEvent(AppEvents.CloseEvent.class, getRxActivity())
                .subscribe(CampaignEditResetAction.bind(this));

        RxEventBus.getDefault().onEvent(AppEvents.NewDayBudgetEvent.class, getRxActivity())
                .subscribe(CampaignEditDayBudgetAction.bind(this));

        RxEventBus.getDefault().onEvent(AppEvents.NewNameEvent.class, getRxActivity())
                .subscribe(CampaignEditRenameAction.bind(this));
    }

    /**
     * Takes the range picked in the calendar, shows it, and sends it to the server at once.
     */
    void onDateRangeEvent(AppEvents.CalendarEvent calendarEvent) {
                        // Events carry the hash code of the screen that asked for them, so events
                        // meant for other screens are ignored.
                        if (calendarEvent.hash(ZzCampaignEditActivity.this.hashCode())) {

                            Date mStartDate=calendarEvent.mStartDate;
                            Date mEndDate=calendarEvent.mEndDate;
                            DateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");

                            // The dates shown before this pick become the rollback values that
                            // onError restores if the update fails.
                            mLastStartTime = mDto.startTime;
                            mLastEndTime = mDto.endTime;

                            // With the pattern yyyy-MM-dd, each Date becomes a ten-character
                            // year-month-day string, which is what updateTime sends.
                            mDto.startTime =sdf.format(mStartDate);
                            mDto.endTime = sdf.format(mEndDate);
                            mBinding.setData(mDto);
                            updateTime(mDto.startTime, mDto.endTime);
                        }
    }

    /**
     * Runs when the calendar is closed without a pick. It puts the time option and dates back to
     * the values before the attempt.
     */
    void onResetEvent(AppEvents.CloseEvent evt) {
                        if (evt.hash(ZzCampaignEditActivity.this.hashCode())) {
                            ToastUtils.showToast("未选择日期", Gravity.CENTER);
                            // Checking without notification keeps the time group's listener from
                            // starting a new update request.
                            mBinding.timeRadioGroup.setCheckWithoutNotif(mLastTimeCheckedId);
                            mDto.startTime = mLastStartTime;
                            mDto.endTime = mLastEndTime;
                            mBinding.setData(mDto);
                        }
    }

    void onDayBudgetEvent(AppEvents.NewDayBudgetEvent newDayBudgetEvent) {
                        if (newDayBudgetEvent.hash(ZzCampaignEditActivity.this.hashCode())) {
                            // The new budget is shown as String.valueOf of the event value.
                            // Nothing is sent from here.
                            mDto.budgetFormat = String.valueOf(newDayBudgetEvent.newDayBudget);
                            ToastUtils.showToast("修改成功");
                            mBinding.setData(mDto);
                        }
    }

    void onRenameCampaignEvent(AppEvents.NewNameEvent evt) {
                        if (evt.hash(ZzCampaignEditActivity.this.hashCode())) {
                            mDto.campaignName = String.valueOf(evt.newName);
                            ToastUtils.showToast("修改成功");
                            mBinding.setData(mDto);
                        }

    }

    /**
     * editTo 0 makes the shared edit screen edit the budget, and editTo 1 makes it edit the name.
     */
    void onEditItemClickFirst(View v) {
                mDto.editTo = 0;
                launchDTONo(ZzEditActivity.class, mDto)
                        .putPage("DS_Campaign_Budget")
                        .startActivity();
    }

    void onEditItemClickSecond(View v) {
            mDto.editTo = 1;
            launchDTONo(ZzEditActivity.class, mDto)
                    .putPage("DS_Campaign_Edit_Name")
                    .startActivity();
    }

    void onEditItemClickThird(View v) {
        CalLauncher.getInstance().launch(this, 2, 2, null, false);
    }

    private void init() {
        mBinding.toolbar.setTitle("计划编辑");
        mBinding.budgetLayout.setOnClickListener(CampaignEditClickListener49.bind(this));
        // The group shows the server's spread type without calling its listener, so no update
        // request is sent at startup.
        mBinding.spreadRadioGroup.setCheckWithoutNotif(spreadTypeToCheckedId(mDto.spreadType));
        mLastSpreadTypeCheckedId = mBinding.spreadRadioGroup.getCheckedRadioButtonId();
        // "2199-01-01" marks a campaign without an end date
        if (mDto.endTime.equals("2199-01-01")) {
            mBinding.timeRadioGroup.setCheckWithoutNotif(mBinding.radioBtnUndefine.getId());
        } else {
            mBinding.timeRadioGroup.setCheckWithoutNotif(mBinding.radioBtnCustom.getId());
        }
        // Snapshot taken after the initial check so that the first failed update can roll back to
        // the loaded state.
        mLastTimeCheckedId = mBinding.timeRadioGroup.getCheckedRadioButtonId();
        mBinding.campLayout.setOnClickListener(CampaignEditClickListener50.bind(this));
        mBinding.radioBtnCustom.setOnClickListener(CampaignEditClickListener51.bind(this));
        // Only the "undefine" option sends a request from here. The custom option waits for a
        // calendar pick, which reaches onDateRangeEvent.
        mBinding.timeRadioGroup.setOnCheckedChangeListener(new WlxRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(WlxRadioGroup radioGroup, int i) {
                if (i == mBinding.radioBtnUndefine.getId()) {
                    // The start date stays the same; only the end date is replaced by the sentinel
                    // described above.
                    updateTime(mDto.startTime, "2199-01-01");
                } else if (i == mBinding.radioBtnCustom.getId()) {

                }
            }
        });
        mBinding.spreadRadioGroup.setOnCheckedChangeListener(new WlxRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(WlxRadioGroup radioGroup, int i) {
                // The checked id is mapped to 1 or 2. Any other id maps to null, and that null is
                // still sent.
                updateSpreadType(checkedIdToSpreadType(i));
            }
        });
    }

    /**
     * Maps radioBtnSoon to 1 and radioBtnUniform to 2. Any other id gives null.
     */
    private Integer checkedIdToSpreadType(int checkedId) {
        Integer spreadType = null;
        if (checkedId ==mBinding.radioBtnSoon.getId()) {
            spreadType = 1;
        } else if (checkedId ==mBinding.radioBtnUniform.getId()) {
            spreadType = 2;
        }
        return spreadType;
    }

    /**
     * Does the reverse of checkedIdToSpreadType. 1 gives the soon button's id, 2 gives the uniform
     * button's id, and anything else gives -1.
     */
    private int spreadTypeToCheckedId(Integer spreadType) {
        int checkedId = -1;
        if (spreadType == 1) {
            checkedId = mBinding.radioBtnSoon.getId();
        } else if (spreadType == 2) {
            checkedId = mBinding.radioBtnUniform.getId();
        }
        return checkedId;
    }

    /**
     * Records the pending dates and sends them. The listener's callbacks show a progress dialog,
     * then either commit the values to the mLast* fields or roll them back.
     */
    private void updateTime(String startTime, String endTime) {
        mStartTimeToModify = startTime;
        mEndTimeToModify = endTime;

        ZzRxRequests.ZzUpdateCampaignFinishTimeRequest(campaignId,
                startTime, endTime)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted only dismisses the progress dialog, so the error path calls
                        // it directly.
                        onCompleted();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.showToast(e.getMessage(), Gravity.CENTER);
                        }
                        // Rollback restores both the radio choice and the DTO dates without firing
                        // the time listener.
                        mBinding.timeRadioGroup.setCheckWithoutNotif(mLastTimeCheckedId);

                        mDto.startTime = mLastStartTime;
                        mDto.endTime = mLastEndTime;
                        mBinding.setData(mDto);
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess();
                    }

                    public void onSuccess() {

                        ToastUtils.showToast("修改成功");
                        // Commits the current selection and the pending dates as the new rollback
                        // point before the change event is posted.
                        mLastTimeCheckedId = mBinding.timeRadioGroup.getCheckedRadioButtonId();
                        mLastStartTime = mStartTimeToModify;
                        mLastEndTime = mEndTimeToModify;

                        // Other subscribers learn the new range and the campaign it belongs to
                        // through this event.
                        AppEvents.NewTimeRangeEvent e = new AppEvents.NewTimeRangeEvent();
                        e.newStartTime = mStartTimeToModify;
                        e.newEndTIme = mEndTimeToModify;
                        e.campaignId = campaignId;
                        RxEventBus.getDefault().post(e);

                        onCompleted();
                    }

                    @Override
                    public void onStart() {
                        getDialog().showSyncProgress("请稍后");
                    }
                });
    }

    /**
     * Sends the new spread type. On failure the radio group returns to the last accepted button.
     * On success that button becomes the new rollback point.
     */
    private void updateSpreadType(Integer spreadType) {
        ZzRxRequests.ZzUpdateCampaignSpreadTypeRequest(campaignId, spreadType)
                .subscribe(new Subscriber() {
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
                        mBinding.spreadRadioGroup.setCheckWithoutNotif(mLastSpreadTypeCheckedId);
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess();
                    }

                    @Override
                    public void onStart() {
                        getDialog().showSyncProgress("请稍后");
                    }

                    public void onSuccess() {

                         ToastUtils.showToast("修改成功");
                        mLastSpreadTypeCheckedId = mBinding.spreadRadioGroup.getCheckedRadioButtonId();

                        AppEvents.SpreadTypeEvent spreadTypeEvent = new AppEvents.SpreadTypeEvent();
                        // The posted value is derived back from the committed button id. For
                        // example, the uniform button gives 2.
                        spreadTypeEvent.newSpreadType = checkedIdToSpreadType(mLastSpreadTypeCheckedId);
                        spreadTypeEvent.campaignId=campaignId;
                        RxEventBus.getDefault().post(spreadTypeEvent);

                        onCompleted();
                    }
                });
    }

}
