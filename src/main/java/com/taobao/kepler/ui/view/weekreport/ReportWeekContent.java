/*
 * Shows one weekly report: loadData writes the period and comparison labels, adds one clickable
 * row per field, and builds a chart window that a row tap opens at that field's key. showSelectPop
 * lists the periods the report can be compared against in a drop-down popup; choosing one
 * dismisses it and requests the report again, handing the result to the owning WeekReportPage. The
 * page must be set through setWeekPage before loadData gets comparable periods or showSelectPop
 * runs, because its header mirrors the same labels and arrow. The arrow points up while the popup
 * is open and back down on dismiss.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import app.report.model.WeeklyReportPeriod;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.network.response.GetweeklyreportResponseData;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.rx.rxreq.Version16Req;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.widget.LinearListLayout;
import com.taobao.kepler.video.holder.BaseHolder;

import rx.Subscriber;

public class ReportWeekContent extends FrameLayout {

    @BindView(R.id.report_select_time)
    public TextView reportSelectTime;
    @BindView(R.id.report_compare_tv)
    public TextView reportCompareTv;
    @BindView(R.id.report_compare_tag)
    public ImageView reportCompareTag;
    @BindView(R.id.week_list)
    public LinearListLayout weekList;
    /**
     * Built only when the loaded data has fields; row clicks use it, and rows exist only in that
     * case.
     */
    WeekReportFieldChartWindow mChartWindow;

    /**
     * Last data given to loadData, possibly null; showSelectPop reads its period list, request and
     * time strings.
     */
    GetweeklyreportResponseData mData;
    /**
     * Owning page whose header repeats this view's labels and arrow, and which reloads once a new
     * comparison is chosen.
     */
    private WeekReportPage mWeekPage;

    public ReportWeekContent(@NonNull Context context) {
        this(context, null);
    }

    public ReportWeekContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportWeekContent(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot true puts the layout's children inside this FrameLayout, which bind needs
        // next to find them.
        LayoutInflater.from(getContext()).inflate(R.layout.report_week_content, this, true);
        ButterKnife.bind(this);
    }

    public void setWeekPage(WeekReportPage weekPageReport) {
        mWeekPage = weekPageReport;
    }


    public void loadData(GetweeklyreportResponseData data) {
        mData = data;
        // A null argument still replaces mData, so a later showSelectPop returns early.
        if (data == null)
            return;
        // The chart window gets the whole response and is rebuilt on every call that has fields.
        if (!CollectionUtils.isEmpty(mData.fieldList))
            mChartWindow = WeekReportFieldChartWindow.build(getContext()).bindData(data);
        // Labels change only when there are periods to compare with, and this view and the page
        // header get the same text.
        if (!CollectionUtils.isEmpty(mData.selectableComparedTimeStrList)) {
            reportCompareTv.setText("较" + mData.getWeeklyReportVersion());
            reportSelectTime.setText(mData.startTimeStrShort + " 至 " + mData.endTimeStrShort);
            mWeekPage.getWeekHeader().reportCompareTv.setText("较" + mData.getWeeklyReportVersion());
            mWeekPage.getWeekHeader().reportSelectTime.setText(mData.startTimeStrShort + " 至 " + mData.endTimeStrShort);
        }

        //weekItem
        if (!CollectionUtils.isEmpty(mData.fieldList)) {
            // Collects every field key followed by a comma; keys a and b give "a,b,", sent as the
            // targetList value of one show event.
            String trackValue = "";
            for (MKeyValueDTO dto : mData.fieldList) {
                trackValue += dto.key + ",";
                // Each row is inflated fresh and appended to weekList; nothing here removes rows
                // added by earlier calls.
                WeekReportItemHolder itemHolder = getItemHolder();
                itemHolder.reportItemKey.setText(dto.name);
                itemHolder.reportItemValue.setText(dto.getValue());
                // rise "1" gets one background; "0" and any other value, null included, get the
                // other one. The rise text is set in every case.
                if ("1".equals(dto.rise)) {
                    itemHolder.reportItemCompare.setBackgroundResource(R.drawable.shape_rect_corners_solid_f130);
                    itemHolder.reportItemCompare.setText(dto.riseValue);
                } else if ("0".equals(dto.rise)) {
                    itemHolder.reportItemCompare.setBackgroundResource(R.drawable.shape_rect_corners_solid_7ed3);
                    itemHolder.reportItemCompare.setText(dto.riseValue);
                } else {
                    itemHolder.reportItemCompare.setText(dto.riseValue);
                    itemHolder.reportItemCompare.setBackgroundResource(R.drawable.shape_rect_corners_solid_7ed3);
                }
                weekList.addView(itemHolder.getTarget());
                // The listener captures this row's dto, so each row opens the chart at its own key.
                itemHolder.getTarget().setOnClickListener(KeyValueClickListener.create(this, dto));
            }
            if (!TextUtils.isEmpty(trackValue))
                KeplerUtWidget.utWidget(getContext(), KeplerUtWidget.TrackEvent.Target_Show, "targetList", trackValue);
        }
    }

    void _lambda$loadData$242(MKeyValueDTO item, View view) {
        onFieldClick(item, view);
    }

    /**
     * Opens the chart window at the field's key and logs a click; mChartWindow is set whenever
     * fieldList produced rows.
     */
    void onFieldClick(MKeyValueDTO item, View view) {
        mChartWindow.show(item.key);
        KeplerUtWidget.utWidget(getContext(), KeplerUtWidget.TrackEvent.Target_Click);
    }

    /**
     * Inflates against weekList without attaching, so the row gets weekList's layout params and
     * the caller adds it.
     */
    public WeekReportItemHolder getItemHolder() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.report_week_item, weekList, false);
        return new WeekReportItemHolder(view);
    }

    private WeekReportComparePopHolder mWeekCompareHolder;
    private PopupWindow mPopWin;

    public void showSelectPop(View anchor) {
        // Any popup still open is closed first, even when the method then returns early.
        SysUtils.dismissPop(mPopWin);
        if (mData == null || CollectionUtils.isEmpty(mData.selectableComparedTimeStrList))
            return;
        KeplerUtWidget.utWidget(getContext(), KeplerUtWidget.TrackEvent.Target_Compare_Show, "compareType", mData.request.getComparedWeekType() + "");
        reportCompareTag.setImageResource(R.drawable.report_form_arrow_up);
        mWeekPage.getWeekHeader().reportCompareTag.setImageResource(R.drawable.report_form_arrow_up);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.week_report_compare_pop, null, true);
        mWeekCompareHolder = new WeekReportComparePopHolder(v);
        for (WeeklyReportPeriod opt : mData.selectableComparedTimeStrList) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.week_report_compare_item, mWeekCompareHolder.weekLinearLayout, false);
            // Only the option matching the type the current report was requested with gets its
            // check tag shown.
            if (mData.request.getComparedWeekType() == opt.comparedWeeklyType)
                item.findViewById(R.id.week_compare_select_tag).setVisibility(VISIBLE);
            mWeekCompareHolder.weekLinearLayout.addView(item);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    KeplerUtWidget.utWidget(getContext(), KeplerUtWidget.TrackEvent.Target_Compare_Click);
                    KeplerUtWidget.utWidget(getContext(), KeplerUtWidget.TrackEvent.Target_Compare_Commit, "compareType", opt.comparedWeeklyType + "");
                    // Dismissing first runs the dismiss listener below, turning both arrows back
                    // down before the request starts.
                    SysUtils.dismissPop(mPopWin);
                    Version16Req.GetweeklyreportRequest(opt.comparedWeeklyType, mData.startTimeStr, mData.endTimeStr)
                            .subscribe(new Subscriber<GetweeklyreportResponseData>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Failure leaves the current report as it is and only shows a
                                    // generic toast.
                                    Toast.makeText(getContext(), RxThrowable.getSysTips(false), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(GetweeklyreportResponseData res) {
                                    loadReportData(res);
                                }

                                void loadReportData(GetweeklyreportResponseData data) {
                                    // A page is needed to show the new report; without one the
                                    // response is dropped.
                                    if (mWeekPage != null) {
                                        mWeekPage.loadReport(data);
                                    }
                                }
                            });
                }
            });
            ((TextView) item.findViewById(R.id.week_compare_title)).setText(opt.weeklyReportVersion +
                    " (" + opt.startTimeStrShort + " - " + opt.endTimeStrShort + ")");
        }
        View mask = v.findViewById(R.id.week_linear_mask);
        // Full width, content height, and focusable so the popup takes input focus.
        mPopWin = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopWin.setFocusable(true);
        mPopWin.setOutsideTouchable(true);
        // A background drawable is what lets touches outside the popup dismiss it on older Android
        // versions.
        mPopWin.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.transparent));
        // The mask view inside the popup closes it on any touch; returning false leaves the event
        // unconsumed.
        mask.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mPopWin.dismiss();
                return false;
            }
        });
        // Runs however the popup closes, so the arrows return to down in every case.
        mPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                reportCompareTag.setImageResource(R.drawable.report_form_arrow_down);
                mWeekPage.getWeekHeader().reportCompareTag.setImageResource(R.drawable.report_form_arrow_down);
            }
        });
        SysUtils.compatPopupShowAsDropDown(ContextHelper.getActivity(getContext()), mPopWin, anchor);
    }


    /**
     * Holds the three text views of one field row; loadData adds getTarget() to weekList and
     * attaches the click listener to it.
     */
    public static class WeekReportItemHolder extends BaseHolder {
        @BindView(R.id.report_item_key)
        TextView reportItemKey;
        @BindView(R.id.report_item_value)
        TextView reportItemValue;
        @BindView(R.id.report_item_compare)
        TextView reportItemCompare;

        public WeekReportItemHolder(View target) {
            super(target);
        }

    }

    /**
     * Wraps the compare popup's content; options are added to weekLinearLayout, and showSelectPop
     * finds the mask again by id.
     */
    public static class WeekReportComparePopHolder extends BaseHolder {
        @BindView(R.id.week_linear_layout)
        LinearListLayout weekLinearLayout;
        @BindView(R.id.week_linear_mask)
        LinearLayout weekLinearMask;

        public WeekReportComparePopHolder(View target) {
            super(target);
        }

    }
}
