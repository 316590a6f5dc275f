/*
 * Click listener that asks the filter to show a delete confirmation for one row, using its
 * position and view holder.
 */
package com.taobao.kepler.ui.view;

import android.view.View;

final class SwitchAccountVhClickListener implements View.OnClickListener {

    private final int position;
    private final SwitchAccountFilter.SwitchAccountVH holder;
    private final SwitchAccountFilter filter;
    private SwitchAccountVhClickListener(SwitchAccountFilter filter, int position, SwitchAccountFilter.SwitchAccountVH holder) {
        this.filter = filter;
        this.position = position;
        this.holder = holder;
    }

    /**
     * position and holder are fixed when the listener is built, so a rebound row needs a new
     * listener for the values to match.
     */
    public static View.OnClickListener create(SwitchAccountFilter filter, int position, SwitchAccountFilter.SwitchAccountVH holder) {

        return new SwitchAccountVhClickListener(filter, position, holder);
    }

    @Override
    public void onClick(View v) {
        filter.showDeleteConfirm(position, holder);
    }
}
