/*
 * Drives the header of an offline report chart: a title for the current metric, two legend entries
 * and two compare options that exclude each other. One option compares against another metric from
 * reportList, and the other compares the same metric against an earlier date range. Compare dates
 * are written into the ReportFilterManager singleton, and a local broadcast asks for the data to
 * be reloaded. Callers must supply the metric list through setTargetData before either option is
 * toggled, because both checkbox handlers index reportList with currentIndex. getCompareDate and
 * getCompareTarget expose the chosen comparison.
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

import base.BaseBindingDialog;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ViewReportChartTopOfflineBinding;
import com.taobao.kepler.utils.DateUtils;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler2.framework.net.response.report.ProductDataSetting;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.ui.report.detail.offline.ReportFilterManager;
import com.taobao.kepler2.ui.widget.DrawableUtil;
import dialogs.RechargeDialogs;
import filter.FilterGroup;
import app.listener.ViewClickListener;
import picker.DatePicker;
import picker.ReportPicker;
import listener.OnTargetSelectListener;
import app.tracker.ReportTracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Works through the inherited binding of the top-offline chart layout; legend 1 describes the
 * current series and legend 2 the compared one.
 */
public class OfflineTopChartHolder extends BaseBindingDialog<ViewReportChartTopOfflineBinding> {
    /**
     * initViews runs here so the colors, listeners, unchecked boxes and hidden second legend are
     * in place before any data arrives.
     */
    public OfflineTopChartHolder(View parent) {
        super(parent);
        initViews();
    }

    /**
     * currentIndex indexes reportList for the shown metric; compareIndex indexes the compared
     * metric, and -1 marks no metric comparison (set when metric compare is turned off or date
     * compare is turned on).
     */
    public int currentIndex;
    public int compareIndex = -1;
    public List<ReportRptBean> reportList;

    /**
     * Inflates with no root and attachToRoot false, so the view is not attached to a parent here.
     */
    public static OfflineTopChartHolder create(Context context){
        View parent = LayoutInflater.from(context).inflate(R.layout.view_report_chart_top_offline, null, false);
       return new OfflineTopChartHolder(parent);
    }

    /**
     * Picks the metric right after the current one, wrapping to the start; with 3 metrics and
     * currentIndex 2, compareIndex becomes 3, which is not below 3, so it wraps to 0. It does
     * nothing unless metric compare is checked, and with a single metric it points back at the
     * current one.
     */
    public final void nextCompareTarget() {
        if (reportList == null) {
            return;
        }
        if (binding.checkBox1.isChecked() ) {
            int maxCount = reportList == null ? 0 : reportList.size();
            compareIndex = currentIndex + 1;
            if (compareIndex >= maxCount) {
                compareIndex = 0;
            }
            // Fails only for an empty list, where maxCount is 0 and compareIndex is 0.
            if (maxCount > compareIndex) {
                if(reportList != null)
                binding.viewIncludeLegend2.tvTvLegend.setText(reportList.get(compareIndex).desc);
            }
        }
    }

    /**
     * Length of the custom range as returned by DateUtils.differ; it keeps its previous value when
     * the range is not custom or a date fails to parse.
     */
    public long dayDiff;

    /**
     * In custom mode the compare range ends one day before the selected start and keeps the same
     * length. With start S and dayDiff 6, the compare start is S-7 and the end is S-1. The manager
     * stores yyyy-MM-dd, while the legend shows yyyy.MM.dd. Any exception is printed and
     * swallowed.
     */
    public final void updateCompareDateText(){
        try{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy.MM.dd");

            if(ReportFilterManager.getInstance().isCustom()) {
                //自定义 去dayDiff前对应的
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(simpleDateFormat.parse(ReportFilterManager.getInstance().getStartDate()));
                Calendar calendar2 = Calendar.getInstance();
                //3个月前
                calendar2.add(Calendar.DATE,-90);
                //N天，-1位偏移
                calendar.add(Calendar.DATE,(int)((-dayDiff-1)));
                // Clamps the compare start to 90 days before now; the end is then that clamped
                // start plus dayDiff.
                if(calendar.before(calendar2)){
                    //对比起始时间最早为3个月前
                    calendar = calendar2;
                }
                ReportFilterManager.getInstance().setCompareStartDate(simpleDateFormat.format(calendar.getTime()));
                //结束时间也进行偏移
                Calendar endDate = Calendar.getInstance();
                endDate.setTime(calendar.getTime());
                endDate.add(Calendar.DATE,(int)dayDiff);
                ReportFilterManager.getInstance().setCompareEndDate(simpleDateFormat.format(endDate.getTime()));
                binding.viewIncludeLegend2.tvTvLegend.setText(simpleDateFormat2.format(calendar.getTime()));
            }else{
                //近x天
                 Date startDate1Year = DateUtils.addDays(new Date(), -ReportFilterManager.getInstance().getRangeDay() * 2);
                 String formatDate = simpleDateFormat2.format(startDate1Year);
                 ReportFilterManager.getInstance().setCompareStartDate(simpleDateFormat.format(startDate1Year));
                 binding.viewIncludeLegend2.tvTvLegend.setText(formatDate);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Listeners are attached before the boxes are reset; setChecked(false) on an already unchecked
     * CompoundButton does not notify, so the handlers that read the still-null reportList do not
     * run here.
     */
    public final void initViews() {
        setupLegendColors();
        setupListeners();
        resetCheckBoxes();
        refreshLegendVisibility();
    }

    /**
     * The boxes are disabled and unclickable, so users toggle them only through the llOption rows.
     */
    public final void resetCheckBoxes() {
        binding.checkBox1.setChecked(false);
        binding.checkBox2.setChecked(false);
        binding.checkBox1.setClickable(false);
        binding.checkBox2.setClickable(false);
        binding.checkBox1.setEnabled(false);
        binding.checkBox2.setEnabled(false);
    }

    /**
     * Only custom ranges update dayDiff; refreshDateDesc and updateCompareDateText read it
     * afterwards.
     */
    public final void computeDayDiff(){
        try{
            if(ReportFilterManager.getInstance().isCustom()) {
                Date startData = DateUtils.parseDate(ReportFilterManager.getInstance().getStartDate(),new String[]{"yyyy-MM-dd"});
                Date endData = DateUtils.parseDate(ReportFilterManager.getInstance().getEndDate(),new String[]{"yyyy-MM-dd"});
                dayDiff = DateUtils.differ(startData,endData);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept across shows so the picker keeps its checked index between openings.
     */
    public ReportPicker targetSelectDialog;

    /**
     * The picker lists every metric except the current one, so its index refers to otherTargets,
     * not reportList. With [A,B,C] and currentIndex 1 it shows [A,C]; choosing index 1 picks C,
     * and the loop below sets compareIndex to 2.
     */
    public final void showTargetSelectDialog() {
        if (reportList == null) {
            return;
        }
        if (targetSelectDialog == null) {
            targetSelectDialog = ReportPicker.create(getContext());
        }
        targetSelectDialog.setTitle("对比指标切换");
        List<ReportRptBean> otherTargets = new ArrayList<>();
        for (int i = 0; i < reportList.size(); i++) {
            if (i != currentIndex) {
                otherTargets.add(reportList.get(i));
            }
        }
        targetSelectDialog.show(otherTargets, targetSelectDialog.getCheckIndex());
        // Replaced on every show so that it closes over the otherTargets built for this opening.
        targetSelectDialog.setEnsureListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                ReportRptBean reportData = otherTargets.get(targetSelectDialog.getCheckIndex());
                // The first equal entry wins; if none matches, compareIndex keeps its old value,
                // but the listener is still told and the legend still changes.
                for (int i = 0; i < reportList.size(); i++) {
                    if (reportList.get(i).equals(reportData)) {
                        compareIndex = i;
                        break;
                    }
                }
                if (targetSelectListener != null) {
                    targetSelectListener.onItemSelected(compareIndex);
                }
                //refresh legend
                binding.viewIncludeLegend2.tvTvLegend.setText(reportData.desc);
            }
        });
    }

    public DatePicker dateSelectDialog;

    /**
     * A new picker is created on each call and seeded with the current legend text.
     */
    public final void showDateSelectDialog() {
        dateSelectDialog = DatePicker.create(getContext());
        dateSelectDialog.show(binding.viewIncludeLegend2.tvTvLegend.getText().toString());
        dateSelectDialog.setEnsureListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                String date = dateSelectDialog.getTime();
                binding.viewIncludeLegend2.tvTvLegend.setText(dateSelectDialog.getTime("yyyy.MM.dd"));
                ReportFilterManager.getInstance().setCompareStartDate(date);
                //自定义状态下，需要重新获得结束时间
                if(ReportFilterManager.getInstance().isCustom()){
                    Calendar calendar = Calendar.getInstance();
                    try{
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        calendar.setTime(simpleDateFormat.parse(ReportFilterManager.getInstance().getCompareStartDate()));
                        calendar.add(Calendar.DATE,(int)dayDiff);
                        ReportFilterManager.getInstance().setCompareEndDate(simpleDateFormat.format(calendar.getTime()));
                    }catch (ParseException e){
                        e.printStackTrace();
                    }
                }
                // Broadcasts only after the manager holds the new dates, so receivers that reload
                // read the updated range.
                refreshRPTData();
            }
        });
    }


    /**
     * Legend 1 shows the metric name in metric mode or when nothing is compared. In date mode it
     * shows the custom range as "start - end", or otherwise the name of the compareDateRange
     * filter option, left unchanged when that option is absent.
     */
    public final void updateLegendText(ReportRptBean reportBean){
        if (reportBean == null) {
            return;
        }
        if(binding.checkBox1.isChecked()){
            binding.viewIncludeLegend1.tvTvLegend.setText(reportBean.desc);
        }else {
            if(binding.checkBox2.isChecked()){
                if(ReportFilterManager.getInstance().isCustom()) {
                    try {
                        Date startDate = DateUtils.parseDate(ReportFilterManager.getInstance().getStartDate(), new String[]{"yyyy-MM-dd"});
                        Date endDate = DateUtils.parseDate(ReportFilterManager.getInstance().getEndDate(), new String[]{"yyyy-MM-dd"});

                        String startStr = new SimpleDateFormat("yyyy.MM.dd").format(startDate);
                        String endStr = new SimpleDateFormat("yyyy.MM.dd").format(endDate);
                        binding.viewIncludeLegend1.tvTvLegend.setText(startStr + " - " + endStr);
                    }catch (ParseException e){
                        e.printStackTrace();
                    }
                }else {
                    FilterGroup.FilterOption filterOption = ReportFilterManager.getInstance().getFilter("compareDateRange");
                    if(filterOption != null) {
                        binding.viewIncludeLegend1.tvTvLegend.setText(filterOption.name);
                    }
                }
            }else {
                binding.viewIncludeLegend1.tvTvLegend.setText(reportBean.desc);
            }
        }
    }


    /**
     * Legend 2 is shown while either option is checked and hidden otherwise.
     */
    public final void refreshLegendVisibility() {
        if (binding.checkBox1.isChecked() || binding.checkBox2.isChecked()) {
            binding.viewIncludeLegend2.llContainer.setVisibility(View.VISIBLE);
            binding.viewIncludeLegend2.ivArrow.setVisibility(View.VISIBLE);
        } else {
            binding.viewIncludeLegend2.llContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The dots take the first two chart line colors so each legend matches its line; the 5 dp
     * corner radius rounds them.
     */
    public final void setupLegendColors() {
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(ChartColors.lineAndLengendColors[0]);
        gradientDrawable1.setCornerRadius(DensityUtils.dp2px(ChartContext.getContext(), 5.0F));
        binding.viewIncludeLegend1.viewOval.setBackground(gradientDrawable1);

        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(ChartColors.lineAndLengendColors[1]);
        gradientDrawable2.setCornerRadius(DensityUtils.dp2px(ChartContext.getContext(), 5.0F));
        binding.viewIncludeLegend2.viewOval.setBackground(gradientDrawable2);
    }

    /**
     * Told when option 1 is toggled by a row click and when option 2 is unchecked; checking option
     * 2 broadcasts a refresh instead.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    public OnTargetSelectListener targetSelectListener;

    public final void setupListeners() {
        binding.llOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setChecked runs the checkbox handler synchronously first, so the outer listener
                // sees the state after the internal updates.
                binding.checkBox1.setChecked(!binding.checkBox1.isChecked());
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(binding.checkBox1, binding.checkBox1.isChecked());
                }
            }
        });
        binding.llOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.checkBox2.setChecked(!binding.checkBox2.isChecked());
                //对比时间段 且是选中的
                if(binding.checkBox2.isChecked()){
                    updateCompareDateText();
                    refreshRPTData();
                }else{
                    if (checkedChangeListener != null) {
                        checkedChangeListener.onCheckedChanged(binding.checkBox2, binding.checkBox2.isChecked());
                    }
                }
            }
        });
        binding.checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking box 2 fires its own handler, which resets the compare dates and hides
                // its date description, keeping the two modes exclusive.
                if (isChecked) {
                    binding.checkBox2.setChecked(false);
                }
                if (isChecked) {
                    // Picks the next metric and clears any date comparison; this needs reportList
                    // set and currentIndex in range, or get throws.
                    nextCompareTarget();
                    ReportFilterManager.getInstance().resetCompareDate();
                } else {
                    //reset compare target index
                    compareIndex = -1;
                }

                refreshLegendVisibility();
                updateLegendText(reportList.get(currentIndex));

                //tracker
                if(isChecked) {
                    // Uses the compareIndex just set by nextCompareTarget.
                    ReportTracker.commitReportOfflineSingleTargetSameCycle(reportList.get(currentIndex).target, reportList.get(compareIndex).target, String.valueOf(ReportFilterManager.getInstance().getRangeDay()));
                }
            }
        });
        binding.checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking box 1 fires its handler, which sets compareIndex to -1.
                if (isChecked) {
                    binding.checkBox1.setChecked(false);
                }
                // dayDiff is computed first because refreshDateDesc and updateCompareDateText both
                // read it.
                computeDayDiff();
                refreshDateDesc();
                if (isChecked) {
                    updateCompareDateText();
                    compareIndex = -1;
                } else {
                    ReportFilterManager.getInstance().resetCompareDate();
                }
                refreshLegendVisibility();
                updateLegendText(reportList.get(currentIndex));

                if(isChecked) {
                    ReportTracker.commitReportOfflineTimeCompareSameTarget(String.valueOf(ReportFilterManager.getInstance().getRangeDay()),reportList.get(currentIndex).target);
                }
            }
        });
        // Opens the metric picker in metric mode or the date picker in date mode; a click does
        // nothing when neither is checked.
        binding.viewIncludeLegend2.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!binding.checkBox1.isChecked() && !binding.checkBox2.isChecked()){
                    return ;
                }
                if(binding.checkBox1.isChecked()){
                    showTargetSelectDialog();
                }else{
                    if(binding.checkBox2.isChecked()){
                        showDateSelectDialog();
                    }
                }
            }
        });
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setOnTargetSelectChangeListener(OnTargetSelectListener targetSelectListener) {
        this.targetSelectListener = targetSelectListener;
    }

    /**
     * Shows the compare span length: dayDiff+1 in custom mode, so dayDiff 6 shows 7 days,
     * otherwise rangeDay.
     */
    public final void refreshDateDesc(){
        if(binding.checkBox2.isChecked()){
            binding.viewIncludeLegend2.tvDateDesc.setVisibility(View.VISIBLE);
            if(ReportFilterManager.getInstance().isCustom()){
                binding.viewIncludeLegend2.tvDateDesc.setText("起"+(dayDiff+1)+"天");
            }else{
                binding.viewIncludeLegend2.tvDateDesc.setText("起"+ReportFilterManager.getInstance().getRangeDay()+"天");
            }
        }else{
            binding.viewIncludeLegend2.tvDateDesc.setVisibility(View.GONE);
        }
    }
    //对比时间段
    public String getCompareDate() {
        // Returns the stored compare start in yyyy-MM-dd form only while date compare is checked.
        if (binding.checkBox2.isChecked()) {
            return ReportFilterManager.getInstance().getCompareStartDate();
        }
        return null;
    }
    //对比指标
    public ReportRptBean getCompareTarget() {
        if (binding.checkBox1.isChecked()) {
            // Returns the compared metric only while metric compare is checked.
            if (reportList != null && reportList.size() > compareIndex) {
                return reportList.get(compareIndex);
            }
        }
        return null;
    }

    /**
     * 刷新数据
     */
    public void refreshRPTData() {
        // The intent carries only the action; any receiver registered for it on the local manager
        // handles the reload.
        Intent intent = new Intent();
        intent.setAction("com.taobao.kepler.report.refresh.offline.rptdata");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }


    /**
     * 重置所有对比状态
     */
    public void reset() {
        // Unchecking a checked box here also runs its handler, which updates the legends before
        // the compare state is cleared.
        resetCheckBoxes();
        refreshLegendVisibility();
        ReportFilterManager.getInstance().resetCompareDate();
        compareIndex = -1;
    }

    public void setData(ReportRptBean data,ProductDataSetting productSetting,int productType) {
        if(data != null)
        {
            // Product type 1 with a setting prefixes the product name to the metric name.
            if(productType == 1  && productSetting != null) {
                binding.tvTitle.setText(productSetting.productName+data.desc);
            }else {
                binding.tvTitle.setText(data.desc);
            }
            CharSequence text = binding.tvTitle.getText();
            // Titles of 7 or more characters use 13 sp and shorter or empty ones use 16 sp; an
            // 8-character title gets 13.
            if(!TextUtils.isEmpty(text) && text.length() >=7){
                binding.tvTitle.setTextSize(13);
            }else {
                binding.tvTitle.setTextSize(16);
            }
            updateLegendText(data);
            setupTitleTip(data);
        }

    }

    /**
     * With isNext the compare target moves past the new current metric, but only while metric
     * compare is checked.
     */
    public void setTargetData(List<ReportRptBean> reportData,int current,boolean isNext) {
        this.reportList = reportData;
        this.currentIndex = current;
        if(isNext){
            nextCompareTarget();
        }
        refreshLegendVisibility();
    }

    /**
     * The onRight callback opens a prompt dialog with the metric's desc and targetDetail; onLeft
     * does nothing.
     */
    public final void setupTitleTip(ReportRptBean reportBean) {
        new DrawableUtil(binding.tvTitle, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onRight(View view, Drawable right) {
                if (reportBean != null) {
                    RechargeDialogs.showFormPromptDialog(getContext(), reportBean.desc, reportBean.targetDetail);
                }
            }
            @Override
            public void onLeft(View view, Drawable left) {
            }
        });
    }
}
