package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

/**
 * Click handler holding only ZzCrowdEditActivity; it passes the clicked view on to
 * onReload.
 */
final class CrowdEditClickListener148 implements View.OnClickListener {
    private final ZzCrowdEditActivity activity;

    private CrowdEditClickListener148(ZzCrowdEditActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener bind(ZzCrowdEditActivity activity) {
        return new CrowdEditClickListener148(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onReload(v);
    }
}
