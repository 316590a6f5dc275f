/*
 * Click listener that forwards any click on its view to SwitchAccountFilter.onBackgroundClick; the
 * constructor is private, so instances come only from create.
 */
package com.taobao.kepler.ui.adapter;

import android.view.View;

final class SwitchAccountFilterClickListener implements View.OnClickListener {

    private final SwitchAccountFilter filter;

    private SwitchAccountFilterClickListener(SwitchAccountFilter filter) {
        this.filter = filter;
    }

    public static View.OnClickListener create(SwitchAccountFilter filter) {
        return new SwitchAccountFilterClickListener(filter);
    }

    @Override
    public void onClick(View view) {
        filter.onBackgroundClick();
    }
}
