/*
 * Builds the Zz calendar picker, choosing between a date range and two comparison dates by the
 * style stored in kcalView.config. The constructor only inflates the data-binding layout; callers
 * then chain setHashCode, setNowDate and setStyle and call init, which subscribes to ItemEvent,
 * wires the buttons, adds the tips view and picks the title and tip text from the style. Each
 * ItemEvent refreshes the tip, summary and confirm button from kcalView.mSelectStatus, and
 * confirming posts a DateRangeEvent with the dates, hash and style before finishing the activity.
 */
package com.taobao.kepler.widget.calendar;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.common.databinding.ZzCalendarWidgetBinding;
import com.taobao.kepler.event.AdEvents;
import com.taobao.kepler.utils.CalUtils;
import com.taobao.kepler.widget.base.ActivityUtils2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ZzCalWidget extends FrameLayout {

    ZzCalendarWidgetBinding mBinding;
    View mTipsView;

    DateFormat mDateFormat = new SimpleDateFormat("yyyy MM/dd");
    /**
     * setStyle replaces this with " 至 " for STYLE_SEL_LINE or " VS " for STYLE_SEL_PP, and leaves
     * it unchanged for any other style.
     */
    String displayFormat = "%s 至 %s";

    /**
     * Stays 0 unless setHashCode is called; copied into each DateRangeEvent.
     */
    private int mHashCode;

    public ZzCalWidget(@NonNull Context context) {
        this(context, null);
    }

    public ZzCalWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZzCalWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only inflates and attaches the layout; nothing is subscribed or wired until init.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), AppResources.LayoutRes2.zz_calendar_widget, this, true);
    }

    private void initBus() {
        // Called from init, so a widget that is never initialised gets no ItemEvents.
        RxEventBus.getDefault().onEvent(AdEvents.ItemEvent.class, ActivityUtils2.getRxActivity(getContext()))
                .subscribe(SideWidgetBusAction.create(this));
    }

    void onItemEvent(AdEvents.ItemEvent event) {
        Date nowDate = null;
        if (event.mItemDTO != null) {
            // mItemDTO must be a KCalLinear.ItemDTO or null, otherwise the cast throws.
            KCalLinear.ItemDTO dayitem = (KCalLinear.ItemDTO) event.mItemDTO;
            nowDate = CalUtils.toDate(dayitem.year, dayitem.month, dayitem.day);
        }
        // The tip follows the same mSelectStatus as the branches below.
        updateTips(mBinding.kcalView.mSelectStatus);

        if (mBinding.kcalView.mSelectStatus == KCalView.CalSelectStatus.NONE) {
            // NONE fills both slots with "－－", e.g. "－－ 至 －－" under the line style.
            mBinding.calDateSelect.setText(String.format(displayFormat, "－－", "－－"));
            mBinding.knavBar.getRightBtn().setVisibility(GONE);
            mBinding.calConfirm.setClickable(false);
            mBinding.calConfirm.setTextColor(0x4cffffff);
        } else if (mBinding.kcalView.mSelectStatus == KCalView.CalSelectStatus.START) {
            // Unlike NONE, this branch shows the right nav button so the selection can be cleared.
            mBinding.knavBar.getRightBtn().setVisibility(VISIBLE);
            // Formats the event's date, so a START event with no item makes format throw on null.
            mBinding.calDateSelect.setText(String.format(displayFormat, mDateFormat.format(nowDate), "－－"));
            mBinding.calConfirm.setClickable(false);
            mBinding.calConfirm.setTextColor(0x4cffffff);
        } else if (mBinding.kcalView.mSelectStatus == KCalView.CalSelectStatus.END) {
            // END shows both adapter dates, e.g. two formatted days joined by " VS " under
            // STYLE_SEL_PP, and is the only state that enables confirm.
            mBinding.knavBar.getRightBtn().setVisibility(VISIBLE);
            mBinding.calDateSelect.setText(String.format(displayFormat,
                    mDateFormat.format(mBinding.kcalView.mAdapter.mStart),
                    mDateFormat.format(mBinding.kcalView.mAdapter.mEnd)));
            mBinding.calConfirm.setClickable(true);
            mBinding.calConfirm.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorRes.colorWhite));
        }
    }

    /**
     * Reads config.mStyle for the title and first tip, so setStyle has to come first; it returns
     * this so the activity can pass it to setContentView.
     */
    public ZzCalWidget init() {

        initBus();

        mBinding.knavBar.getRightBtn().setVisibility(GONE);
        ((TextView) mBinding.knavBar.getRightBtn()).setTextColor(getResources().getColor(AppResources.ColorRes.color_4a));
        ((TextView) mBinding.knavBar.getRightBtn()).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(AppResources.DimenRes.ts_14));
        mBinding.knavBar.getRightBtn().setOnClickListener(SideWidgetFirstClick.create(this));
        mBinding.knavBar.getLeftBtn().setOnClickListener(SideWidgetSecondClick.create(this));

        mBinding.calConfirm.setOnClickListener(SideWidgetThirdClick.create(this));
        // Set after the listener, because setOnClickListener makes the view clickable again.
        mBinding.calConfirm.setClickable(false);

        mTipsView = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes2.cal_select_tips, this, false);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = (int) getResources().getDimension(AppResources.DimenRes.dimen_90);
        addView(mTipsView, layoutParams);
        // Runs only after addView, because updateTipsView dereferences mTipsView.
        updateTips(KCalView.CalSelectStatus.NONE);

        // Any style other than STYLE_SEL_LINE gets the comparison title.
        if (mBinding.kcalView.config.mStyle == CalConfig.STYLE_SEL_LINE) {
            mBinding.calDateTitle.setText("选择日期范围");
        } else {
            mBinding.calDateTitle.setText("选择对比时间");
        }

        if (isInEditMode()) {
            setNowDate(CalUtils.toDateYMD());
        }

        // Selection is cleared last, after any edit-mode date has been set.
        mBinding.kcalView.clearSelectStatus();

        return this;
    }

    // 清除
    void onClearClick(View v) {
        mBinding.kcalView.clearSelectStatus();
    }

    // 关闭
    void onCloseClick(View v) {
        RxEventBus.getDefault().post(new AdEvents.ResetEvent());
        ActivityUtils2.getActivity(getContext()).finish();
    }

    // 确定
    void onConfirmClick(View v) {
        AdEvents.DateRangeEvent event = new AdEvents.DateRangeEvent();
        // ZzCalWidgetActivity fills this hash from LaunchParams.hashCode, the launching activity's
        // hashCode().
        event.mHashCode = mHashCode;
        event.mStartDate = mBinding.kcalView.getStartDate();
        event.mEndDate = mBinding.kcalView.getEndDate();
        // type carries the selection style, not config.mType.
        event.type = mBinding.kcalView.config.mStyle;
        RxEventBus.getDefault().post(event);
        ActivityUtils2.getActivity(getContext()).finish();
    }

    public ZzCalWidget setNowDate(Date date) {
        mBinding.kcalView.init(date);
        return this;
    }

    public ZzCalWidget setNowDate(Date date, boolean before, int count) {
        mBinding.kcalView.init(date, before, count);
        return this;
    }

    public ZzCalWidget setHashCode(int hashCode) {
        mHashCode = hashCode;
        return this;
    }

    /**
     * Writes straight into kcalView.config, so init and updateTips read the new style afterwards.
     */
    public ZzCalWidget setStyle(int type, int style) {
        mBinding.kcalView.config.mType = type;
        mBinding.kcalView.config.mStyle = style;
        if (style == CalConfig.STYLE_SEL_LINE) {
            displayFormat = "%s 至 %s";
        } else if (style == CalConfig.STYLE_SEL_PP) {
            displayFormat = "%s VS %s";
        }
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

    /**
     * STYLE_SEL_LINE asks for start then end, any other style asks for comparison dates 1 then 2,
     * and END hides the tip.
     */
    public void updateTips(KCalView.CalSelectStatus status) {
        if (status == KCalView.CalSelectStatus.NONE) {
            if (mBinding.kcalView.config.mStyle == CalConfig.STYLE_SEL_LINE) {
                updateTipsView("请选择开始时间");
            } else {
                updateTipsView("请选择对比时间1");
            }
        } else if (status == KCalView.CalSelectStatus.START) {
            if (mBinding.kcalView.config.mStyle == CalConfig.STYLE_SEL_LINE) {
                updateTipsView("请选择结束时间");
            } else {
                updateTipsView("请选择对比时间2");
            }
        } else if (status == KCalView.CalSelectStatus.END) {
            updateTipsView("");
        }
    }
}
