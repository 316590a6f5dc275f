package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

/**
 * Click handler holding only ZzCrowdHmDetailActivity; it passes the clicked view on to
 * onEditClick.
 */
final class CrowdHmDetailClickListener136 implements View.OnClickListener {
    private final ZzCrowdHmDetailActivity activity;

    private CrowdHmDetailClickListener136(ZzCrowdHmDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener bind(ZzCrowdHmDetailActivity activity) {
        return new CrowdHmDetailClickListener136(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onEditClick(v);
    }
}
