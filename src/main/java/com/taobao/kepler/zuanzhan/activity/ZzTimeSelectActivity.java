/*
 * Shows a list of report time ranges taken from the TimeRangeParams passed in, plus an appended
 * custom entry, and reports the choice on RxEventBus. A preset row posts a TimedEvent with its
 * index and entry, then a TimedEventCopy wrapping it, and closes the screen. The custom row opens
 * the calendar; the DateRangeEvent it sends back arrives through the bus subscription and is
 * posted the same way, with start and end dates in place of an entry. An empty list shows an error
 * and sets up neither the rows nor the subscription.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.taobao.kepler.event.AdEvents;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.keys.IntentKeys;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.widget.calendar.CalLauncher;
import com.taobao.kepler.zuanzhan.ResourceIds;
import com.taobao.kepler.zuanzhan.databinding.TimeSelItemBinding;
import com.taobao.kepler.zuanzhan.databinding.ZzTimeSelectLayoutBinding;
import com.taobao.kepler.zuanzhan.c.TimedEvent;
import com.taobao.kepler.zuanzhan.c.TimedEventCopy;
import com.taobao.kepler.zuanzhan.ui.common.TimeRangeParams;

import java.util.List;

public class ZzTimeSelectActivity extends BaseActivity {


    ZzTimeSelectLayoutBinding mBinding;
    List<MKeyValueDTO> reportTimeList;
    BaseActivity.ContextHash hash;
    TimeRangeParams mTimeSelData;
    /**
     * Index of the entry to tick; null ticks nothing.
     */
    Integer index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, ResourceIds.layout.zz_time_select_layout);
        hash = (BaseActivity.ContextHash) parserDTO(BaseActivity.ContextHash.class.getName());
        mTimeSelData = (TimeRangeParams) parserDTO(TimeRangeParams.class.getName());
        // Without params there is nothing to show, so the screen closes at once.
        if (mTimeSelData == null) {
            finish();
            return;
        }

        reportTimeList = mTimeSelData.mReportTimeList;
        index = mTimeSelData.mTimeIndex;
        mBinding.kpContainer.getWrapper().setDragEnable(false);

        // On an empty list the error view shows, and neither the bus subscription nor the rows are
        // set up.
        if (CollectionUtils.isEmpty(reportTimeList)) {
            mBinding.kpContainer.getWrapper().showError(false);
            return;
        } else {
            initBus();

            init();
        }
    }// onCreate

    private void init() {
        // 添加自定义时间投放
        MKeyValueDTO dto = new MKeyValueDTO();
        // The custom entry is appended to the same list object held in mTimeSelData, so
        // onDateRangeEvent's size minus one is its index: three given entries put it at index 3.
        dto.name = "自定义时间";
        dto.value = "" + IntentKeys.TimeType_UserDefine;

        reportTimeList.add(dto);

        // Entry 0 fills the fixed top row and every later entry is inflated into timeList. Because
        // the list is non-empty before the append, the custom entry always lands in timeList,
        // never in the top row.
        for (int i = 0; i < reportTimeList.size(); i++) {
            MKeyValueDTO item = reportTimeList.get(i);
            if (i == 0) {
                mBinding.timeTitle.setText(item.name);
                mBinding.timeItemTop.setOnClickListener(TimeSelectClickListener.create(this, i, item));
                // The Integer is unboxed only after the null check, so this comparison cannot
                // throw.
                if (index != null && index == i) {
                    mBinding.itemTick.setVisibility(View.VISIBLE);
                }
                continue;
            }

            TimeSelItemBinding temp = (TimeSelItemBinding) SysUtils.inflateBinding(ResourceIds.layout.zz_time_sel_item);
            temp.timeTitle.setText(item.name);
            // the last entry is the custom time item, which opens the calendar
            if (i == reportTimeList.size() - 1) {
                if (index != null && index == i) {
                    temp.itemTick.setVisibility(View.VISIBLE);
                }
                temp.getRoot().setOnClickListener(TimeSelectInitClickListener.create(this));
            } else {
                if (index != null && index == i) {
                    temp.itemTick.setVisibility(View.VISIBLE);
                }
                temp.getRoot().setOnClickListener(TimeSelectSecondClickListener.create(this, i, item));
            }
            mBinding.timeList.addView(temp.getRoot());

        }
    }

    /**
     * Posts the TimedEvent first and then a TimedEventCopy wrapping it, each carrying the caller's
     * hash code, and closes the screen.
     */
    void onTimeItemTopClick(int i, MKeyValueDTO item, View view) {
        TimedEvent eve = new TimedEvent();
        eve.mHashCode = ContextHash.getHashCode(hash);
        eve.index = i;
        eve.dto = item;
        RxEventBus.getDefault().post(eve);
        RxEventBus.getDefault().post(new TimedEventCopy(eve));
        finish();
    }

    void onCustomTimeClick(View view) {
        // The chosen range returns as a DateRangeEvent, handled by onDateRangeEvent.
        CalLauncher.getInstance().launch(this, 2, 2, null);
    }

    void onTimeItemClick(int i, MKeyValueDTO item, View view) {
        TimedEvent eve = new TimedEvent();
        eve.mHashCode = ContextHash.getHashCode(hash);
        eve.index = i;
        eve.dto = item;
        RxEventBus.getDefault().post(eve);
        RxEventBus.getDefault().post(new TimedEventCopy(eve));
        finish();
    }

    private void initBus() {
        // The subscription is tied to the activity from ActivityUtils2.getRxActivity and is made
        // only when the list is non-empty.
        RxEventBus.getDefault()
                .onEvent(AdEvents.DateRangeEvent.class, ActivityUtils2.getRxActivity(getContext()))
                .subscribe(TimeSelectBusCallback.create(this));
    }

    void onDateRangeEvent(AdEvents.DateRangeEvent event) {
        // Only events whose hash matches this instance's hashCode are handled, so ranges meant for
        // other screens are ignored.
        if (event.hash(this.hashCode())) {
            TimedEvent eve = new TimedEvent();
            eve.mHashCode = ContextHash.getHashCode(hash);
            // dto stays unset here; the index points at the custom entry, and the dates carry the
            // choice.
            eve.index = mTimeSelData.mReportTimeList.size() - 1;
            eve.startTime = event.mStartDate;
            eve.endTime = event.mEndDate;
            RxEventBus.getDefault().post(eve);
            RxEventBus.getDefault().post(new TimedEventCopy(eve));
            finish();
        }
    }


}
