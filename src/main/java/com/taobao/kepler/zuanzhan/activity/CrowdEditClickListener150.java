package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

/**
 * Click handler holding only ZzCrowdEditActivity; it passes the clicked view on to
 * onCrowdEditClick.
 */
final class CrowdEditClickListener150 implements View.OnClickListener {
    private final ZzCrowdEditActivity activity;

    private CrowdEditClickListener150(ZzCrowdEditActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener bind(ZzCrowdEditActivity activity) {
        return new CrowdEditClickListener150(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onCrowdEditClick(v);
    }
}
