package com.taobao.kepler2.ui.report.detail.offline;

import android.content.DialogInterface;

import com.taobao.kepler.R;

/**
 * When a filter cell's picker closes, its arrow turns back to the downward icon.
 */
public class FilterCellDismissListener implements DialogInterface.OnDismissListener {
    public final FilterCellClickListener cellListener;

    public FilterCellDismissListener(FilterCellClickListener cellListener) {
        this.cellListener = cellListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        cellListener.arrow.setImageResource(R.drawable.ic_report_offline_arrow_grey);
    }
}
