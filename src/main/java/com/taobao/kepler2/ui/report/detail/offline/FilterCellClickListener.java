/*
 * Opens the option picker for one filter cell of the offline report's top bar. Each click builds a
 * fresh picker and gives it a confirm listener and a dismiss listener that both hold this cell.
 * For the compare-date-range group it first appends a custom-range option, then shows the group's
 * options with the cell's current label preselected.
 */
package com.taobao.kepler2.ui.report.detail.offline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.kepler.R;

import filter.FilterGroup;
import app.listener.ViewClickListener;
import picker.OptionPicker;

public class FilterCellClickListener extends ViewClickListener {
    public final FilterGroup filterGroup;
    public final int index;

    public final ReportOfflineTopPicker owner;
    public final TextView textView;
    public final String title;
    public final ImageView arrow;

    public FilterCellClickListener(ReportOfflineTopPicker owner, String title, FilterGroup filterGroup, TextView textView, int index, ImageView arrow) {
        this.owner = owner;
        this.title = title;
        this.filterGroup = filterGroup;
        this.textView = textView;
        this.index = index;
        this.arrow = arrow;
    }

    @Override
    public void viewClick(View v) {
        OptionPicker optionPicker = OptionPicker.create(owner.getContext());
        optionPicker.setTitle(title);
        optionPicker.setEnsureListener(new FilterOptionClickListener(this, optionPicker));
        optionPicker.setOnDismissListener(new FilterCellDismissListener(this));
        if (filterGroup.filterCode.equals("compareDateRange")) {
            boolean containsCustom = false;
            // The loop keeps only the latest comparison, so the break is what leaves
            // containsCustom true when any option has the value custom; an empty list leaves it
            // false.
            for (FilterGroup.FilterOption filterOption : filterGroup.filterList) {
                containsCustom = filterOption.value.equals("custom");
                if (containsCustom) {
                    break;
                }
            }
            if (!containsCustom) {
                FilterGroup.FilterOption filterOption = new FilterGroup.FilterOption();
                filterOption.name = "自定义时间";
                filterOption.value = "custom";
                // The option goes into the group's own list, so later clicks on this cell find it
                // and never add it twice.
                filterGroup.filterList.add(filterOption);
            }
        }
        // The preselected index follows the displayed text and falls back to 0 when no option name
        // matches it.
        optionPicker.show(filterGroup.filterList, ReportOfflineTopPicker.indexOfFilter(owner, textView, filterGroup.filterList));
        arrow.setImageResource(R.drawable.ic_report_offline_arrow_grey_top);
    }
}
