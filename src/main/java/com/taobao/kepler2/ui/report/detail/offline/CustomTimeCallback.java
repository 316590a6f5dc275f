/*
 * Runs after a custom date range is confirmed and writes the custom option's name into the label
 * of the filter cell whose option picker led there, reaching that label through the option
 * listener's cell.
 */
package com.taobao.kepler2.ui.report.detail.offline;

import android.view.View;

import filter.FilterGroup;
import app.listener.ViewClickListener;

public class CustomTimeCallback extends ViewClickListener {
    public final FilterGroup.FilterOption option;
    public final FilterOptionClickListener optionListener;

    public CustomTimeCallback(FilterOptionClickListener optionListener, FilterGroup.FilterOption option) {
        this.optionListener = optionListener;
        this.option = option;
    }

    @Override
    public void viewClick(View v) {
        optionListener.cellListener.textView.setText(option.name);
    }
}
