package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

/**
 * Click handler holding only ZzCrowdEditActivity; it passes the clicked view on to
 * onConfirmClick.
 */
final class CrowdEditClickListener151 implements View.OnClickListener {
    private final ZzCrowdEditActivity activity;

    private CrowdEditClickListener151(ZzCrowdEditActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener bind(ZzCrowdEditActivity activity) {
        return new CrowdEditClickListener151(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onConfirmClick(v);
    }
}
