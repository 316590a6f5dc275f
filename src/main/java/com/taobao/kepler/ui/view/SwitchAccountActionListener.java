/*
 * Forwards a click on a view to SwitchAccountFilter.onBackgroundClick.
 */
package com.taobao.kepler.ui.view;

import android.view.View;

final class SwitchAccountActionListener implements View.OnClickListener {

    private final SwitchAccountFilter filter;



    private SwitchAccountActionListener(SwitchAccountFilter filter) {
        this.filter = filter;
    }

    /**
     * The constructor is private, so instances come from this factory.
     */
    public static View.OnClickListener create(SwitchAccountFilter filter) {

        return new SwitchAccountActionListener(filter);
    }

    @Override
    public void onClick(View v) {
        filter.onBackgroundClick();
    }
}
