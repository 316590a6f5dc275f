package com.taobao.kepler.zuanzhan.ui.view.toolbar;

import android.view.View;

/**
 * Click on the title of the home toolbar: passes the view to onTitleClick.
 */
final class ZzHomeTitleClickFactory implements View.OnClickListener {
    private final ZzHomeToolbar toolbar;

    private ZzHomeTitleClickFactory(ZzHomeToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static View.OnClickListener create(ZzHomeToolbar toolbar) {
        return new ZzHomeTitleClickFactory(toolbar);
    }

    @Override
    public void onClick(View v) {
        toolbar.onTitleClick(v);
    }
}
