package com.taobao.kepler.zuanzhan.ui.view.toolbar;

import android.view.View;

/**
 * Click on the left action of the home toolbar: passes the view to onLeftClick.
 */
final class ZzHomeLeftClickFactory implements View.OnClickListener {
    private final ZzHomeToolbar toolbar;

    private ZzHomeLeftClickFactory(ZzHomeToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static View.OnClickListener create(ZzHomeToolbar toolbar) {
        return new ZzHomeLeftClickFactory(toolbar);
    }

    @Override
    public void onClick(View v) {
        toolbar.onLeftClick(v);
    }
}
