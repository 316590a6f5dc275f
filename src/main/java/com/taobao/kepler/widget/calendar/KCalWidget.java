/*
 * Builds the date-range picker screen: it inflates its layout, binds the nav bar, calendar view,
 * summary text and confirm button, and adds a tips view pinned to the bottom. It listens for
 * AdEvents.ItemEvent on RxEventBus and, for each one, reads kcalView.mSelectStatus to refresh the
 * summary, confirm button and tip. Confirming posts a DateRangeEvent with the calendar's start and
 * end dates, closing posts a ResetEvent, and both then finish the host activity.
 */
package com.taobao.kepler.widget.calendar;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.event.AdEvents;
import com.taobao.kepler.utils.CalUtils;
import com.taobao.kepler.widget.nav.KNavBar;
import com.taobao.kepler.widget.base.ActivityUtils2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class KCalWidget extends FrameLayout {

    @BindView(R.color.design_fab_shadow_end_color)
    KNavBar knavBar;
    @BindView(R.color.design_fab_shadow_mid_color)
    KCalView kcalView;
    @BindView(R.color.design_fab_shadow_start_color)
    TextView calDateSelect;
    @BindView(R.color.design_fab_stroke_end_inner_color)
    TextView calConfirm;
    /**
     * Added as the last child in init, so FrameLayout draws it above the inflated layout.
     */
    View mTipsView;

    /**
     * Year, then zero-padded month/day; used for every date in the summary.
     */
    DateFormat mDateFormat = new SimpleDateFormat("yyyy MM/dd");
    String displayFormat = "%s 至 %s";

    public KCalWidget(@NonNull Context context) {
        this(context, null);
    }

    public KCalWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initBus runs before init, so the subscription exists from construction, while onItemEvent
     * still needs the views that init binds.
     */
    public KCalWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initBus();
        init();
    }

    private void initBus() {
        RxEventBus.getDefault().onEvent(AdEvents.ItemEvent.class, ActivityUtils2.getRxActivity(getContext()))
                .subscribe(CalendarWidgetBusAction.create(this));
    }

    /**
     * mItemDTO must be a KCalLinear.ItemDTO or null; any other type throws ClassCastException
     * here.
     */
    void onItemEvent(AdEvents.ItemEvent event) {
        // Stays null when the event has no item; only START formats it, and formatting null
        // throws.
        Date nowDate = null;
        if (event.mItemDTO != null) {
            KCalLinear.ItemDTO dayitem = (KCalLinear.ItemDTO) event.mItemDTO;
            nowDate = CalUtils.toDate(dayitem.year, dayitem.month, dayitem.day);
        }

        // NONE shows "- 至 -", hides the right nav button and disables confirm.
        if (kcalView.mSelectStatus == KCalView.CalSelectStatus.NONE) {
            calDateSelect.setText(String.format(displayFormat, "-", "-"));
            knavBar.getRightBtn().setVisibility(GONE);
            calConfirm.setClickable(false);
            calConfirm.setTextColor(0x4cffffff);

            updateTipsView("请选择开始时间");
        } else if (kcalView.mSelectStatus == KCalView.CalSelectStatus.START) {
            knavBar.getRightBtn().setVisibility(VISIBLE);
            calDateSelect.setText(String.format(displayFormat, mDateFormat.format(nowDate), "-"));
            calConfirm.setClickable(false);
            calConfirm.setTextColor(0x4cffffff);

            updateTipsView("请选择结束时间");
        } else if (kcalView.mSelectStatus == KCalView.CalSelectStatus.END) {
            // END takes both endpoints from the adapter rather than from the event, and leaves the
            // right button as START set it.
            calDateSelect.setText(String.format(displayFormat,
                    mDateFormat.format(kcalView.mAdapter.mStart),
                    mDateFormat.format(kcalView.mAdapter.mEnd)));
            // Only END makes confirm clickable; NONE and START both set it unclickable with the
            // same colour constant.
            calConfirm.setClickable(true);
            calConfirm.setTextColor(getResources().getColor(AppResources.ColorRes.colorWhite));

            updateTipsView("");
        }
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes2.calendar_widget, this, true);
        // ButterKnife.bind fills the four bound fields through KCalWidget_ViewBinding, so it must
        // come before the knavBar calls below.
        ButterKnife.bind(this);

        knavBar.getRightBtn().setVisibility(GONE);
        ((TextView) knavBar.getRightBtn()).setTextColor(getResources().getColor(AppResources.ColorRes.color_4a));
        ((TextView) knavBar.getRightBtn()).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(AppResources.DimenRes.ts_14));
        knavBar.getRightBtn().setOnClickListener(CalendarWidgetFirstClick.create(this));
        knavBar.getLeftBtn().setOnClickListener(CalendarWidgetSecondClick.create(this));

        calConfirm.setOnClickListener(CalendarWidgetThirdClick.create(this));
        // Set after setOnClickListener, because attaching a listener makes a view clickable again.
        calConfirm.setClickable(false);

        mTipsView = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes2.cal_select_tips, this, false);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // getDimension returns pixels as a float; the cast drops the fraction.
        layoutParams.bottomMargin = (int) getResources().getDimension(AppResources.DimenRes.dimen_90);
        addView(mTipsView, layoutParams);
        mTipsView.setVisibility(VISIBLE);

        // In the layout editor the calendar is initialised here with CalUtils.toDateYMD().
        if (isInEditMode()) {
            setNowDate(CalUtils.toDateYMD());
        }
    }

    // 清除
    void onClearClick(View v) {
        kcalView.clearSelectStatus();
    }

    // 关闭
    void onCloseClick(View v) {
        // ZzCalWidgetActivity's back key posts this same ResetEvent.
        RxEventBus.getDefault().post(new AdEvents.ResetEvent());
        ActivityUtils2.getActivity(getContext()).finish();
    }

    // 确定
    void onConfirmClick(View v) {
        // Carries only the start and end dates; unlike ZzCalWidget, it sets no hash or type.
        AdEvents.DateRangeEvent event = new AdEvents.DateRangeEvent();
        event.mStartDate = kcalView.getStartDate();
        event.mEndDate = kcalView.getEndDate();

        RxEventBus.getDefault().post(event);
        ActivityUtils2.getActivity(getContext()).finish();
    }

    public KCalWidget setNowDate(Date date) {
        kcalView.init(date);
        return this;
    }

    /**
     * Both overloads return this so they can follow the constructor, as in KCalWidgetActivity;
     * before and count go to kcalView.init unchanged.
     */
    public KCalWidget setNowDate(Date date, boolean before, int count) {
        kcalView.init(date, before, count);
        return this;
    }

    public void updateTipsView(String msg) {
        if (TextUtils.isEmpty(msg)) {
            mTipsView.setVisibility(GONE);
        } else {
            ((TextView) (mTipsView.findViewById(AppResources.IdRes.cal_tips_msg))).setText(msg);
            mTipsView.setVisibility(VISIBLE);
        }
    }
}
