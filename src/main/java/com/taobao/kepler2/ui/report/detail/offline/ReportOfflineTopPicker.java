/*
 * Builds the offline report's top bar of filter cells, plus an optional greyed fixed cell.
 * setFilterData creates one cell per filter group, saves each new cell's default option into
 * ReportFilterManager and attaches a FilterCellClickListener. The listener classes call back
 * through the static helpers to find the preselected index, save a choice, open the date range
 * picker and reach filterChangeListener. A confirmed date range is stored in ReportFilterManager
 * before the change listener and then the caller's callback run.
 */
package com.taobao.kepler2.ui.report.detail.offline;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ViewReportOfflineTopPickerBinding;
import com.taobao.kepler.utils.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import base.BaseBindingDialog;
import filter.FilterGroup;
import app.listener.ViewClickListener;
import picker.ReportDatePicker;

/**
 * @description 离线报表顶部选择器控件
 */
public class ReportOfflineTopPicker extends BaseBindingDialog<ViewReportOfflineTopPickerBinding> {

    /**
     * Inflates the bar without a parent and sizes its root to full width and 48 dp high before
     * passing it to the constructor.
     */
    public static ReportOfflineTopPicker create(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_report_offline_top_picker, null, false);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 48.0F)));
        return new ReportOfflineTopPicker(root);
    }

    /**
     * Notified after every confirmed option or date range; it may stay null, and callers check for
     * that.
     */
    public ViewClickListener filterChangeListener;

    public ReportOfflineTopPicker(View rootView) {
        super(rootView);

    }

    /**
     * The index picks the option whose name becomes the starting label, and the same index is
     * stored in the click listener. When the list is missing or too short, the group name is shown
     * instead.
     */
    public final View createFilterCell(FilterGroup filterGroup, int index, String title) {
        View cell = LayoutInflater.from(getContext()).inflate(R.layout.view_report_offline_top_filter_cell, null, false);
        TextView textView = cell.findViewById(R.id.tv_picker_title);
        ImageView imageView = cell.findViewById(R.id.iv_arrow);
        textView.setTextColor(Color.parseColor("#666666"));
        imageView.setVisibility(View.VISIBLE);
        cell.setOnClickListener(new FilterCellClickListener(this, title, filterGroup, textView, index, imageView));
        if (filterGroup.filterList == null || filterGroup.filterList.size() <= index) {
            textView.setText(filterGroup.filterName);
        }else {
            textView.setText(filterGroup.filterList.get(index).name);
        }
        return cell;
    }

    /**
     * Compares the cell's displayed text with each option name and returns the first match. It
     * returns 0 when nothing matches or the list is null.
     */
    public final int findFilterIndex(TextView textView, List<FilterGroup.FilterOption> optionList) {
        if (optionList == null) {
            return 0;
        }
        for (int i = 0; i < optionList.size(); i++) {
            if (textView.getText().equals(optionList.get(i).name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The change listener and the optional callback run only on confirm, after the manager already
     * holds the new dates and the custom flag.
     */
    public final void showDateRangePicker(int days, ViewClickListener listener) {
        ReportDatePicker datePicker = ReportDatePicker.create(getContext());
        datePicker.setEnsureListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                ReportFilterManager.getInstance().setCustom(true);
                ReportFilterManager.getInstance().setStartDate(datePicker.getStartDate());
                ReportFilterManager.getInstance().setEndDate(datePicker.getEndDate());
                if(filterChangeListener != null){
                    filterChangeListener.viewClick(v);
                }
                if (listener != null) {
                    listener.viewClick(v);
                }
            }
        });
        // If no custom range is stored yet, a default range of days ending yesterday is written
        // first. Otherwise the stored custom range is reopened as it is.
        if (!ReportFilterManager.getInstance().isCustom()) {
            Calendar calendar = Calendar.getInstance();
            // 昨天
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            ReportFilterManager.getInstance().setEndDate(simpleDateFormat.format(calendar.getTime()));
            // The start is the end moved back by days minus one. For days 7 the end is one day
            // before today and the start seven days before today, which makes seven days
            // inclusive.
            calendar.add(Calendar.DAY_OF_MONTH, -days + 1);
            ReportFilterManager.getInstance().setStartDate(simpleDateFormat.format(calendar.getTime()));
        }
        datePicker.show(ReportFilterManager.getInstance().getStartDate(), ReportFilterManager.getInstance().getEndDate());
    }

    /**
     * Saves only when the group is present, its list reaches checkIndex and the group is not
     * disabled; in every other case nothing is written.
     */
    public final void saveFilterSelection(String filterCode, FilterGroup filterGroup, int checkIndex) {
        if (filterGroup == null) {
            return;
        }
        if (filterGroup.filterList == null || filterGroup.filterList.size() <= checkIndex) {
            return;
        }
        if (filterGroup.isDisabled()) {
            return;
        }
        ReportFilterManager.getInstance().putFilter(filterCode, filterGroup.filterList.get(checkIndex));
    }

    /**
     * Empty text hides the fixed cell. Any other text shows it in grey with no arrow, and the bar
     * root's click listener is removed.
     */
    public final void updateFixedCell(String fixedText) {
        if (TextUtils.isEmpty(fixedText)) {
            mViewBinding.viewFixedCell.getRoot().setVisibility(View.GONE);
        } else {
            mViewBinding.viewFixedCell.tvPickerTitle.setTextColor(Color.parseColor("#999999"));
            mViewBinding.viewFixedCell.ivArrow.setVisibility(View.GONE);
            mViewBinding.viewFixedCell.tvPickerTitle.setText(fixedText);
            mViewBinding.viewFixedCell.getRoot().setVisibility(View.VISIBLE);
            mViewBinding.getRoot().setOnClickListener(null);
        }
    }

    public void setFilterData(List<FilterGroup> filterGroupList, String fixedText) {
        if (filterGroupList == null) {
            return;
        }

        // Surplus cells are removed from the end, so the container never holds more children than
        // there are groups.
        int targetCount = filterGroupList.size();
        int childCount = mViewBinding.llContainer.getChildCount();
        while (childCount > targetCount) {
            mViewBinding.llContainer.removeViewAt(childCount - 1);
            childCount = mViewBinding.llContainer.getChildCount();
        }
        updateFixedCell(fixedText);

        for (int i = 0; i < filterGroupList.size(); i++) {
            FilterGroup filterGroup = filterGroupList.get(i);
            if (filterGroup == null) {
                continue;
            }
            View cell;
            // A cell already at this position is reused unchanged and keeps its earlier group and
            // listener. Only positions beyond the old child count get a title, a saved default and
            // a new cell.
            if (i < childCount) {
                cell = mViewBinding.llContainer.getChildAt(i);
            } else {
                String pickerTitle = "转化周期切换";
                int defaultIndex = 0;
                if ("compareDateRange".equals(filterGroup.filterCode)) {
                    pickerTitle = "数据周期切换";
                    // The compare-date-range group starts at its second option only when there are
                    // several groups and it has more than one option; every other case starts at
                    // option 0.
                    if (filterGroupList.size() > 1 && filterGroup.filterList != null && filterGroup.filterList.size() > 1) {
                        defaultIndex = 1;
                    }
                }
                saveFilterSelection(filterGroup.filterCode, filterGroup, defaultIndex);
                cell = createFilterCell(filterGroup, defaultIndex, pickerTitle);
                mViewBinding.llContainer.addView(cell);
            }
            // Every cell gets a 16 dp left margin, and only the last cell also gets it on the
            // right, so both ends of the row have the same spacing.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cell.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 16.0F);
            if (i == filterGroupList.size() - 1) {
                layoutParams.rightMargin = layoutParams.leftMargin;
            } else {
                layoutParams.rightMargin = 0;
            }
            cell.setLayoutParams(layoutParams);
        }
    }

    /**
     * These static bridges let the listener classes in this package reach the picker's instance
     * members.
     */
    public static ViewClickListener getFilterChangeListener(ReportOfflineTopPicker picker) {
        return picker.filterChangeListener;
    }

    public static int indexOfFilter(ReportOfflineTopPicker picker, TextView textView, List optionList) {
        return picker.findFilterIndex(textView, optionList);
    }

    public static void showDatePicker(ReportOfflineTopPicker picker, int days, ViewClickListener listener) {
        picker.showDateRangePicker(days, listener);
    }

    public static void saveFilter(ReportOfflineTopPicker picker, String filterCode, FilterGroup filterGroup, int checkIndex) {
        picker.saveFilterSelection(filterCode, filterGroup, checkIndex);
    }

    public void setOnFilterChangeListener(ViewClickListener listener){
        this.filterChangeListener = listener;
    }
}
