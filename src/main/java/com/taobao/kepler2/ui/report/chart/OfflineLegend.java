/*
 * Runs the top legend of an offline report chart, which has two comparison modes that exclude each
 * other: checkBox1 compares the shown metric with another metric, and checkBox2 compares the
 * current period with an earlier one. Row clicks toggle the boxes. Each box's change listener then
 * updates the shared state: the target indexes, the day span, and the compare dates kept in the
 * ReportOfflineTopPickerConfiguration singleton. The legend click opens a target picker or a date
 * picker for the active mode. Metric choices reach the host through the registered listeners,
 * while date changes are sent out as a local broadcast. setTargetData must supply the target list
 * before the target features do anything.
 */
package com.taobao.kepler2.ui.report.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ViewReportChartTopOfflineBinding;
import com.taobao.kepler.utils.DateUtils;
import com.taobao.kepler.utils.DimenUtil;
import app.listener.ViewClickListener;
import com.taobao.kepler2.common.ut.UtClickBean;
import com.taobao.kepler2.common.view.BaseViewLoader;
import com.taobao.kepler2.framework.net.response.report.ProductFilter;
import com.taobao.kepler2.framework.net.response.report.ReportProductCell;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.ui.report.detail.offline.ReportOfflineTopPickerConfiguration;
import com.taobao.kepler2.ui.report.detail.offline.picker.DatePickerLoader;
import com.taobao.kepler2.ui.report.detail.offline.picker.NormalTargetPickerLoader;
import com.taobao.kepler2.ui.widget.Dialoghelper;
import com.taobao.kepler2.ui.widget.DrawableUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 离线top
 */
public class OfflineLegend  extends BaseViewLoader<ViewReportChartTopOfflineBinding> {
    /**
     * Index into rptTargets of the metric being compared against. A value of -1 means none is
     * chosen; reset(), unchecking checkBox1 and checking checkBox2 all set it back to -1.
     */
    private int curCompareTargetIndex = -1;
    /**
     * Index into rptTargets of the metric shown now; only setTargetData sets it.
     */
    private int curTargetIndex;

    /**
     * Span of the custom query range as computed by DateUtils.differ. The code reads it as days,
     * so a range labelled 7 days holds 6 here. initDateDiffer recomputes it only in custom mode,
     * so in preset mode it keeps its last value.
     */
    private long dateDiffer;
    /**
     * Receives the index into the full rptTargets list, not the index in the reduced list the
     * picker shows.
     */
    private OnItemSelectedListener targetSelectedListener; // 对比指标选择回调监听
    /**
     * Outer listener fired by the row clicks: on every toggle of checkBox1, but for checkBox2 only
     * when it is unchecked.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    /**
     * Replaced by a new loader every time the date picker opens.
     */
    private DatePickerLoader datePickerLoader;
    private NormalTargetPickerLoader targetPickerLoader;

    private List<ReportRptBean> rptTargets; // 保存数据，供筛选

    /**
     * init runs from here, so a built instance is already styled and wired.
     */
    public OfflineLegend(View view) {
        super(view);
        init();
    }

    public static OfflineLegend create(Context context) {
        // Inflated with no parent; the caller attaches the returned loader's view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_report_chart_top_offline, null, false);
        return new OfflineLegend(view);
    }

    private void init() {
        // Listeners are wired before the boxes are reset. setFilterStatus then hides the compare
        // legend, because both boxes start unchecked.
        setLegend();
        setListener();
        initCheckedStatus();
        setFilterStatus();
    }

    public void reset(){
        // Unchecking a box that was checked fires its change listener, which clears that mode's
        // state before the extra reset below.
        initCheckedStatus();
        setFilterStatus();
        ReportOfflineTopPickerConfiguration.getInstance().resetCompareDate();
        curCompareTargetIndex = -1;
    }

    /**
     * The boxes are disabled and not clickable, so only the llOption1/llOption2 row clicks can
     * toggle them.
     */
    private void initCheckedStatus() {
        ((ViewReportChartTopOfflineBinding) mViewBinding).checkBox1.setChecked(false);
        ((ViewReportChartTopOfflineBinding) mViewBinding).checkBox2.setChecked(false);

        ((ViewReportChartTopOfflineBinding) mViewBinding).checkBox1.setClickable(false);
        ((ViewReportChartTopOfflineBinding) mViewBinding).checkBox2.setClickable(false);
        ((ViewReportChartTopOfflineBinding) mViewBinding).checkBox1.setEnabled(false);
        ((ViewReportChartTopOfflineBinding) mViewBinding).checkBox2.setEnabled(false);

    }

    private void setLegend() {
        // Gives the two legend dots the first two chart line colours with 5dp corners, so each dot
        // matches its line.
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setColor(ChartConstants.lineAndLengendColors[0]);
        drawable1.setCornerRadius(DimenUtil.dp2px(mView.getContext(), 5f));
        ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend1.viewOval.setBackground(drawable1);

        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setColor(ChartConstants.lineAndLengendColors[1]);
        drawable2.setCornerRadius(DimenUtil.dp2px(mView.getContext(), 5f));
        ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend2.viewOval.setBackground(drawable2);
    }

    private void setFilterStatus() {
        // The compare legend shows only while one of the modes is active. The else branch hides
        // the container but leaves ivArrow as it is.
        if (((ViewReportChartTopOfflineBinding) mViewBinding).checkBox1.isChecked() || ((ViewReportChartTopOfflineBinding) mViewBinding).checkBox2.isChecked()) {
            ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend2.llContainer.setVisibility(View.VISIBLE);
            ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend2.ivArrow.setVisibility(View.VISIBLE);
        } else {
            ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend2.llContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 监听点击事件：
     * 包括两个对比选项点击、勾选状态变化、对比图例点击
     */
    private void setListener() {

        ((ViewReportChartTopOfflineBinding) mViewBinding).llOption1.setOnClickListener(new View.OnClickListener() {
            // setChecked fires checkBox1's own change listener first, when the state really
            // changes. The outer listener is told the new state after that.
            @Override
            public void onClick(View view) {
                ((ViewReportChartTopOfflineBinding) mViewBinding).checkBox1.setChecked(!((ViewReportChartTopOfflineBinding) mViewBinding).checkBox1.isChecked());
                if (null != onCheckedChangeListener) {
                    onCheckedChangeListener.onCheckedChanged(((ViewReportChartTopOfflineBinding) mViewBinding).checkBox1, ((ViewReportChartTopOfflineBinding) mViewBinding).checkBox1.isChecked());
                }
            }
        });

        ((ViewReportChartTopOfflineBinding) mViewBinding).llOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewReportChartTopOfflineBinding) mViewBinding).checkBox2.setChecked(!((ViewReportChartTopOfflineBinding) mViewBinding).checkBox2.isChecked());
                // When checked, checkBox2's listener has already set the default dates. They are
                // set again here and a refresh broadcast is sent, but the outer listener is not
                // told.
                if (((ViewReportChartTopOfflineBinding) mViewBinding).checkBox2.isChecked()) {
                    defaultTimeDate();
                    refreshRPTData();
                } else {
                    if (null != onCheckedChangeListener) {
                        onCheckedChangeListener.onCheckedChanged(((ViewReportChartTopOfflineBinding) mViewBinding).checkBox2, ((ViewReportChartTopOfflineBinding) mViewBinding).checkBox2.isChecked());
                    }
                }
            }
        });

        ((ViewReportChartTopOfflineBinding) mViewBinding).checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Keeps the modes exclusive. Unchecking checkBox2 runs its listener with false,
                // which clears the compare date.
                if (isChecked) {
                    ((ViewReportChartTopOfflineBinding) mViewBinding).checkBox2.setChecked(false);
                }

                if (isChecked) {
                    // Picks the metric after the current one and drops any date comparison.
                    defaultSelectTarget();
                    ReportOfflineTopPickerConfiguration.getInstance().resetCompareDate();
                } else {
                    curCompareTargetIndex = -1;
                }
                setFilterStatus();
                // With no targets loaded, only the visibility is updated.
                if (rptTargets == null) {
                    return;
                }
                // rptTargets, set through setTargetData, is indexed with curTargetIndex.
                setBaseLegendTitle(rptTargets.get(curTargetIndex));
                if (isChecked) {
                    // Sends a click-tracking event with the current metric, the compared metric
                    // and the preset range in days.
                    UtClickBean.commitReportOfflineSingleTargetSameCycle(rptTargets.get(curTargetIndex).target, rptTargets.get(curCompareTargetIndex).target, String.valueOf(ReportOfflineTopPickerConfiguration.getInstance().getRangeDay()));
                }

            }
        });

        ((ViewReportChartTopOfflineBinding) mViewBinding).checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecking checkBox1 here sets curCompareTargetIndex back to -1 through that
                // box's listener.
                if (isChecked) {
                    ((ViewReportChartTopOfflineBinding) mViewBinding).checkBox1.setChecked(false);
                }
                // 与当前周期比
                initDateDiffer();
                // initDateDiffer runs first so that the day-count label uses the current custom
                // span.
                setTimePickDesc();
                if (isChecked) {
                    defaultTimeDate();
                    // Only one mode can be active, so any metric comparison is dropped.
                    curCompareTargetIndex = -1;
                } else {
                    ReportOfflineTopPickerConfiguration.getInstance().resetCompareDate();
                }
                setFilterStatus();
                if (rptTargets == null) {
                    return;
                }
                // In date mode the base legend shows the current period, not the metric name.
                setBaseLegendTitle(rptTargets.get(curTargetIndex));

                if (isChecked) {
                    // Sends a click-tracking event with the range in days and the current metric.
                    UtClickBean.commitReportOfflineTimeCompareSameTarget(String.valueOf(ReportOfflineTopPickerConfiguration.getInstance().getRangeDay()), rptTargets.get(curTargetIndex).target);
                }
            }
        });

        ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend2.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The legend does nothing while neither mode is active.
                if (!((ViewReportChartTopOfflineBinding) mViewBinding).checkBox1.isChecked() && !((ViewReportChartTopOfflineBinding) mViewBinding).checkBox2.isChecked()) {
                    return;
                }
                if (((ViewReportChartTopOfflineBinding) mViewBinding).checkBox1.isChecked()) {
                    openTargetPicker();
                } else if (((ViewReportChartTopOfflineBinding) mViewBinding).checkBox2.isChecked()) {
                    openTimePicker();
                }

            }
        });
    }


    private void setQuestionListener(final ReportRptBean data) {
        // A new DrawableUtil is attached on each setData call, so the icon handler uses the latest
        // data.
        new DrawableUtil(((ViewReportChartTopOfflineBinding) mViewBinding).tvTitle, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onLeft(View v, Drawable left) {

            }

            @Override
            public void onRight(View v, Drawable right) {
                // The right icon on the title opens a help dialog with the metric's desc and
                // targetDetail; the left icon does nothing.
                if (data != null) {
                    Dialoghelper.showFormPromptDialog(getContext(), data.desc, data.targetDetail);
                }
            }
        });
    }

    private void initDateDiffer() {
        // Only custom ranges are measured. If parsing fails, the earlier dateDiffer stays.
        try {
            if (ReportOfflineTopPickerConfiguration.getInstance().isCustom()) {
                String[] format = {"yyyy-MM-dd"};
                Date startDate = DateUtils.parseDate(ReportOfflineTopPickerConfiguration.getInstance().getStartDate(), format);
                Date endDate = DateUtils.parseDate(ReportOfflineTopPickerConfiguration.getInstance().getEndDate(), format);
                dateDiffer = DateUtils.differ(startDate, endDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void setTimePickDesc() {
        if (((ViewReportChartTopOfflineBinding) mViewBinding).checkBox2.isChecked()) {
            ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend2.tvDateDesc.setVisibility(View.VISIBLE);
            // A custom span with dateDiffer 6 shows "起7天"; a preset shows getRangeDay directly.
            if (ReportOfflineTopPickerConfiguration.getInstance().isCustom()) {
                ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend2.tvDateDesc.setText("起" + (dateDiffer + 1) + "天");
            } else {
                ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend2.tvDateDesc.setText("起" + ReportOfflineTopPickerConfiguration.getInstance().getRangeDay() + "天");
            }
        } else {
            ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend2.tvDateDesc.setVisibility(View.GONE);
        }

    }

    private void openTimePicker() {

        // The picker opens preselected on the date now shown in the compare legend.
        datePickerLoader = DatePickerLoader.create(getContext());
        datePickerLoader.show(((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend2.tvTvLegend.getText().toString());
        datePickerLoader.setEnsureListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                // The unformatted time is stored as the compare start; the legend shows it as
                // yyyy.MM.dd.
                String time = datePickerLoader.getTime();
                ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend2.tvTvLegend.setText(datePickerLoader.getTime("yyyy.MM.dd"));
                ReportOfflineTopPickerConfiguration.getInstance().setCompareStartDate(time);
                // For a custom range, the compare end is the start plus dateDiffer, so both
                // windows have the same length: with dateDiffer 6, a start 10 days back gives an
                // end 4 days back. Preset mode sets only the start.
                if (ReportOfflineTopPickerConfiguration.getInstance().isCustom()) {
                    Calendar calendar = Calendar.getInstance();
                    try {
                        // 选用的是自定义时间跨度
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        calendar.setTime(simpleDateFormat.parse(ReportOfflineTopPickerConfiguration.getInstance().getCompareStartDate()));
                        calendar.add(Calendar.DAY_OF_MONTH, (int) dateDiffer);
                        String format = simpleDateFormat.format(calendar.getTime());
                        ReportOfflineTopPickerConfiguration.getInstance().setCompareEndDate(format);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The new compare dates reach the data loaders through the local broadcast.
                refreshRPTData();
            }
        });

    }

    private void openTargetPicker() {
        // Nothing can be listed before setTargetData.
        if(rptTargets==null){
            return;
        }
        // The picker is made once and reused; each opening checks the current comparison target.
        if (targetPickerLoader == null) {
            targetPickerLoader = NormalTargetPickerLoader.create(getContext());
        }
        targetPickerLoader.setTitle("对比指标切换");
        // Holds every target except the current one, so a metric can't be compared with itself.
        final List<ReportRptBean> mockTargets = new ArrayList<>();
        int checkIndex = 0;
        for (int i = 0; i < rptTargets.size(); i++) {
            if (i != curTargetIndex) {
                if (i == curCompareTargetIndex) {
                    // Maps the full-list compare index to its place in the reduced list. With 5
                    // targets, curTargetIndex 1 and curCompareTargetIndex 3, the list holds 0, 2,
                    // 3 and 4, so checkIndex is 2. With -1, checkIndex stays 0.
                    checkIndex = mockTargets.size();
                }
                mockTargets.add(rptTargets.get(i));
            }
        }
        targetPickerLoader.show(mockTargets, checkIndex);
        targetPickerLoader.setEnsureListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                // Maps the picked item back to its full-list index by equals. The first match
                // wins, since mockTargets holds the same entries as rptTargets.
                ReportRptBean data = mockTargets.get(targetPickerLoader.getCheckIndex());
                for (int i = 0; i < rptTargets.size(); i++) {
                    if (rptTargets.get(i).equals(data)) {
                        curCompareTargetIndex = i;
                        break;
                    }
                }
                if (null != targetSelectedListener) {
                    targetSelectedListener.onItemSelected(curCompareTargetIndex);
                }
                ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend2.tvTvLegend.setText(data.desc);
            }
        });
    }

    public void refreshRPTData() {
        // Sends no extras; receivers read the new dates from the configuration singleton.
        Intent intent = new Intent();
        intent.setAction("com.taobao.kepler.report.refresh.offline.rptdata");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * 设置数据
     */
    public void setData(ReportRptBean data, ReportProductCell currentProduct, int currentTab) {
        if (data != null) {
            // On tab 1 with a product, the title is the product name followed by the metric desc.
            if (currentTab == 1 && currentProduct != null) {
                ((ViewReportChartTopOfflineBinding) mViewBinding).tvTitle.setText(currentProduct.productName + data.desc);
            } else {
                ((ViewReportChartTopOfflineBinding) mViewBinding).tvTitle.setText(data.desc);
            }

            CharSequence text = ((ViewReportChartTopOfflineBinding) mViewBinding).tvTitle.getText();
            // Titles of 7 or more characters drop from 16 to 13 so that they fit.
            if (!TextUtils.isEmpty(text) && text.length() >= 7) {
                ((ViewReportChartTopOfflineBinding) mViewBinding).tvTitle.setTextSize(13.0f);
            } else {
                ((ViewReportChartTopOfflineBinding) mViewBinding).tvTitle.setTextSize(16.0f);
            }

            // Updates the base legend text and the help-dialog handler for the new metric.
            setBaseLegendTitle(data);
            setQuestionListener(data);
        }
    }

    /**
     * 指标筛选选择器数据设置
     * @param targets 所有指标
     * @param curTargetIndex 当前指标
     * @param selectedDefault 是否触发默认对比设置
     */
    public void setTargetData(List<ReportRptBean> targets, int curTargetIndex, boolean selectedDefault) {
        this.rptTargets = targets;
        this.curTargetIndex = curTargetIndex;
        // Chooses the default compare metric, but only when checkBox1 is already checked.
        if (selectedDefault) {
            defaultSelectTarget();
        }
        setFilterStatus();
    }

    /**
     * 初始化对比图例文字
     */
    private void setBaseLegendTitle(ReportRptBean data) {
        // A null bean leaves the legend unchanged.
        if (data == null) {
            return;
        }
        // In target mode, the base legend names the current metric.
        if (((ViewReportChartTopOfflineBinding) mViewBinding).checkBox1.isChecked()) {
            ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend1.tvTvLegend.setText(data.desc);
        } else if (((ViewReportChartTopOfflineBinding) mViewBinding).checkBox2.isChecked()) {
            // 与当前时间同期比，默认和当前周期相同的数据

            if (ReportOfflineTopPickerConfiguration.getInstance().isCustom()) {
                // In custom mode, the query range is shown reformatted from yyyy-MM-dd to
                // yyyy.MM.dd as "start - end". If parsing fails, the old text stays.
                try {
                    Date queryStartDate = DateUtils.parseDate(ReportOfflineTopPickerConfiguration.getInstance().getStartDate(), new String[]{"yyyy-MM-dd"});
                    Date queryEndDate = DateUtils.parseDate(ReportOfflineTopPickerConfiguration.getInstance().getEndDate(), new String[]{"yyyy-MM-dd"});
                    String start = new SimpleDateFormat("yyyy.MM.dd").format(queryStartDate);
                    String end = new SimpleDateFormat("yyyy.MM.dd").format(queryEndDate);
                    ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend1.tvTvLegend.setText(start + " - " + end);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // In preset mode, the label is the name of the "compareDateRange" filter; if there
                // is none, the text is left as it was.
                ProductFilter.ProductFilterCell privilege = ReportOfflineTopPickerConfiguration.getInstance().getFilter("compareDateRange");
                if (privilege != null) {
                    ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend1.tvTvLegend.setText(privilege.name);
                }
            }

        } else {
            ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend1.tvTvLegend.setText(data.desc);
        }
    }

    /**
     * 默认选中当前指标的下一个指标作为对比指标
     */
    private void defaultSelectTarget() {
        // Without targets, no default can be chosen.
        if(rptTargets==null){
            return;
        }
        if (((ViewReportChartTopOfflineBinding) mViewBinding).checkBox1.isChecked()) {
            int size = rptTargets == null ? 0 : rptTargets.size();
            // Takes the next metric and wraps around: with 4 targets and curTargetIndex 3, the
            // index 4 wraps to 0.
            curCompareTargetIndex = curTargetIndex + 1;
            if (curCompareTargetIndex >= size) {
                curCompareTargetIndex = 0;
            }

            // With an empty list, size 0 fails this check, so no text is set even though the index
            // is 0.
            if (size > curCompareTargetIndex && rptTargets != null) {
                ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend2.tvTvLegend.setText(rptTargets.get(curCompareTargetIndex).desc);
            }
        }
    }

    /**
     * 默认时间同期比，和当前周期相同
     */
    private void defaultTimeDate() {
        // Any exception stops part way through, so the compare start may already be updated while
        // the end is not.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat tempSdf = new SimpleDateFormat("yyyy.MM.dd");
            // In custom mode, the compare window is the one just before the query window and has
            // the same length. The start moves back dateDiffer + 1 days, so dateDiffer 6 moves it
            // back 7 days, and the end is start + dateDiffer.
            if (ReportOfflineTopPickerConfiguration.getInstance().isCustom()) {
                // 选用自定义时间跨度，对比开始日期不早于90天前
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(simpleDateFormat.parse(ReportOfflineTopPickerConfiguration.getInstance().getStartDate()));
                Calendar instance = Calendar.getInstance();
                instance.add(Calendar.DATE, -90);
                calendar.add(Calendar.DATE, (int) (-dateDiffer - 1));
                // The start is clamped to no earlier than 90 days before now. The clamped calendar
                // carries the current time of day, which formatting drops.
                if (calendar.before(instance)) {
                    calendar = instance;
                }
                String beginDate = simpleDateFormat.format(calendar.getTime());
                ReportOfflineTopPickerConfiguration.getInstance().setCompareStartDate(beginDate);

                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(calendar.getTime());
                endCalendar.add(Calendar.DATE, (int) dateDiffer);
                String endDate = simpleDateFormat.format(endCalendar.getTime());

                ReportOfflineTopPickerConfiguration.getInstance().setCompareEndDate(endDate);
                ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend2.tvTvLegend.setText(tempSdf.format(calendar.getTime()));
            } else {
                // 使用默认
                Date date = DateUtils.addDays(new Date(), -ReportOfflineTopPickerConfiguration.getInstance().getRangeDay() * 2);
                // In preset mode, the compare start is today minus twice the range, so a 7-day
                // range starts 14 days back. No compare end is set here.
                String format1 = tempSdf.format(date);
                ReportOfflineTopPickerConfiguration.getInstance().setCompareStartDate(simpleDateFormat.format(date));
                ((ViewReportChartTopOfflineBinding) mViewBinding).viewIncludeLegend2.tvTvLegend.setText(format1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnTargetSelectChangeListener(OnItemSelectedListener targetSelectedListener) {
        this.targetSelectedListener = targetSelectedListener;
    }

    /**
     * 设置checked changed意图
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Returns a metric only in target mode. The size check guards the upper bound of the index.
     */
    public ReportRptBean getCompareTarget() {
        ReportRptBean compareTarget = null;
        if (((ViewReportChartTopOfflineBinding) mViewBinding).checkBox1.isChecked() && rptTargets != null && rptTargets.size() > curCompareTargetIndex) {
            compareTarget = rptTargets.get(curCompareTargetIndex);
        }
        return compareTarget;
    }

    /**
     * Returns the compare start only in date mode, otherwise null.
     */
    public String getCompareDate() {
        String compareDate = null;
        if (((ViewReportChartTopOfflineBinding) mViewBinding).checkBox2.isChecked()) {
            compareDate = ReportOfflineTopPickerConfiguration.getInstance().getCompareStartDate();
        }
        return compareDate;
    }
}
