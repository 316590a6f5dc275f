/*
 * Handles the confirm button of a filter cell's option picker. An ordinary option relabels the
 * cell, saves the choice through the top picker, clears the custom flag for the compare-date-range
 * group and notifies the picker's filter change listener. The custom option instead opens the date
 * range picker, and the cell is only relabelled once that range is confirmed.
 */
package com.taobao.kepler2.ui.report.detail.offline;

import android.view.View;

import filter.FilterGroup;
import app.listener.ViewClickListener;
import picker.OptionPicker;
import app.tracker.ReportTracker;

public class FilterOptionClickListener extends ViewClickListener {
    public final OptionPicker optionPicker;
    public final FilterCellClickListener cellListener;

    public FilterOptionClickListener(FilterCellClickListener cellListener, OptionPicker optionPicker) {
        this.cellListener = cellListener;
        this.optionPicker = optionPicker;
    }
    @Override
    public void viewClick(View v) {
        FilterGroup.FilterOption filterOption = cellListener.filterGroup.filterList.get(optionPicker.getCheckIndex());
        if (!"custom".equals(filterOption.value)) {
            cellListener.textView.setText(filterOption.name);
            ReportOfflineTopPicker.saveFilter(cellListener.owner, cellListener.filterGroup.filterCode, cellListener.filterGroup, optionPicker.getCheckIndex());
            if(cellListener.filterGroup.filterCode.equals("compareDateRange")){
                ReportFilterManager.getInstance().setCustom(false);
            }
            if(ReportOfflineTopPicker.getFilterChangeListener(cellListener.owner) != null){
                ReportOfflineTopPicker.getFilterChangeListener(cellListener.owner).viewClick(v);
            }
        } else {
            try {
                // The day count is read from the option at the index the cell was created with. A
                // non-numeric value lands in the catch, and then no date picker opens.
                int days = Integer.parseInt(cellListener.filterGroup.filterList.get(cellListener.index).value);
                ReportOfflineTopPicker.showDatePicker(cellListener.owner, days, new CustomTimeCallback(this, filterOption));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Tracking runs after either branch, but only for cells that were created with index 0.
        if (cellListener.index == 0) {
            ReportTracker.commitReportOfflineCycle(cellListener.filterGroup.filterList.get(optionPicker.getCheckIndex()).value);
        }
    }
}
