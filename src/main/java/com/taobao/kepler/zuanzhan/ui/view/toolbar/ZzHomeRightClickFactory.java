package com.taobao.kepler.zuanzhan.ui.view.toolbar;

import android.view.View;

/**
 * Click on the right action of the home toolbar: passes the view to onRightClick.
 */
final class ZzHomeRightClickFactory implements View.OnClickListener {
    private final ZzHomeToolbar toolbar;

    private ZzHomeRightClickFactory(ZzHomeToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static View.OnClickListener create(ZzHomeToolbar toolbar) {
        return new ZzHomeRightClickFactory(toolbar);
    }

    @Override
    public void onClick(View v) {
        toolbar.onRightClick(v);
    }
}
