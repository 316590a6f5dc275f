/*
 * Holds the date range shared by report screens and keeps a floating date button in sync with it.
 * onCreate parses the range into mTimeSelData. Every onResume rebuilds the button's label and
 * click handler from that range. A click opens ZzTimeSelectActivity with the same mTimeSelData.
 * The choice made there comes back through onEvent, which writes either a preset or a custom range
 * into mTimeSelData and updates the label. Subclasses can show or hide the button after it exists.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.kepler.ValueParser;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.usertrack.KeplerZzUtWidget;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.utils.DialogHelper;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.databinding.ZzTimeSelBinding;
import com.taobao.kepler.zuanzhan.event.AdgroupStatusChangedEvent;
import com.taobao.kepler.zuanzhan.ui.common.TimeRangeParams;
import com.taobao.kepler.zuanzhan.ui.view.toolbar.ZzBreadCrumbToolbar;

import java.text.SimpleDateFormat;

/**
 * Base for report screens. It reads TimeRangeParams from the intent, lets a page_name extra override
 * mPageName, and overlays a time-select button.
 */
public class ZzBaseActivity extends BaseActivity {

    /**
     * This is null when the launch data carries no TimeRangeParams. In that case no button is
     * built and onEvent ignores every event.
     */
    public TimeRangeParams mTimeSelData;
    /**
     * This stays null until the first onResume that finds a non-empty report time list. Until then
     * showTimeSelBtn and hideTimeSelBtn do nothing.
     */
    ZzTimeSelBinding binding;
    protected DialogHelper mDialogHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTimeSelData = (TimeRangeParams) parserDTO(TimeRangeParams.class.getName());
        overridePendingTransition(ZzResources.AnimResources.push_left_in, ZzResources.AnimResources.push_left_out);
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("page_name")))
            mPageName = getIntent().getStringExtra("page_name");

        mDialogHelper = new DialogHelper(this);
        SysUtils.setSystemBar(this);

    }

    public void showTimeSelBtn() {
        if (binding != null && binding.getRoot() != null)
            binding.getRoot().setVisibility(View.VISIBLE);
    }

    public void hideTimeSelBtn() {
        if (binding != null && binding.getRoot() != null)
            binding.getRoot().setVisibility(View.GONE);
    }

    private void initTimeSelBtn(TimeRangeParams data) {
        if (data != null && !CollectionUtils.isEmpty(data.mReportTimeList)) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.bottomMargin = (int) getResources().getDimension(ZzResources.DimenRes.dimen_30);
            // The binding is inflated and added to the content only on the first pass. On later
            // resumes only the click handler and the label are refreshed, so the button is never
            // added twice.
            boolean isNewBtn = binding == null;
            if (isNewBtn)
                binding = (ZzTimeSelBinding) SysUtils.inflateBinding(ZzResources.LayoutIds.time_select_btn);
            binding.timeSelect.setOnClickListener(v -> {
                KeplerZzUtWidget.utWidget(this, "Calender_Click");
                launchDTO(getActivity(), ZzTimeSelectActivity.class, mTimeSelData);
            });

            // an index equal to the list size stands for a custom date range
            if (mTimeSelData.mTimeIndex == null || mTimeSelData.mReportTimeList.size() != mTimeSelData.mTimeIndex) {
                mTimeSelData.mStartTime = null;
                mTimeSelData.mEndTime = null;
            } else {
                mTimeSelData.mReportTime = null;
            }
            // A custom range is labelled as two yyyy/MM/dd dates joined by a separator.
            if (mTimeSelData.mStartTime != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                binding.timeSelectDate.setText(format.format(mTimeSelData.mStartTime) + " 至 " + format.format(mTimeSelData.mEndTime));
            } else if (mTimeSelData.mTimeIndex != null) {
                // A preset is labelled with the name of its list entry. If the index is null and
                // no start date is set, the label keeps its previous text.
                binding.timeSelectDate.setText(mTimeSelData.mReportTimeList.get(mTimeSelData.mTimeIndex).name);
            }
            if (isNewBtn)
                addContentView(binding.getRoot(), params);
        }
    }

    /**
     * An event is applied only when event.hash accepts this activity's hashCode. An event with a
     * dto selects a preset, and mReportTime is parsed from the dto's value. Otherwise a custom
     * range is applied, but only if startTime is set.
     */
    public void onEvent(AdgroupStatusChangedEvent event) {
        if (mTimeSelData != null && event.hash(hashCode()))
            if (event.dto != null) {
                mTimeSelData.mReportTime = ValueParser.parserLongC(event.dto.value);
                mTimeSelData.mTimeIndex = event.index;
                binding.timeSelectDate.setText(event.dto.name);
            } else {
                if (event.startTime != null) {
                    mTimeSelData.mTimeIndex = event.index;
                    mTimeSelData.mStartTime = event.startTime;
                    mTimeSelData.mEndTime = event.endTime;
                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                    binding.timeSelectDate.setText(format.format(mTimeSelData.mStartTime) + " 至 " + format.format(mTimeSelData.mEndTime));
                }
            }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The button is rebuilt on every resume, so a return from the time picker re-applies the
        // rules that decide between preset and custom range.
        initTimeSelBtn(mTimeSelData);
        View toolbar = findViewById(ZzResources.IdResources.toolbar);
        // A breadcrumb toolbar is asked to restore its title on resume. Any other kind of toolbar
        // is left unchanged.
        if (toolbar != null && toolbar instanceof ZzBreadCrumbToolbar) {
            ((ZzBreadCrumbToolbar) toolbar).resumeTitle();
        }
    }
}
