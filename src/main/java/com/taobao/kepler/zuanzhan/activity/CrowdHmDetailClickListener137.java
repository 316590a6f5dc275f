package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

/**
 * Click handler holding only ZzCrowdHmDetailActivity; it passes the clicked view on to
 * onEffectClick.
 */
final class CrowdHmDetailClickListener137 implements View.OnClickListener {
    private final ZzCrowdHmDetailActivity activity;

    private CrowdHmDetailClickListener137(ZzCrowdHmDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener bind(ZzCrowdHmDetailActivity activity) {
        return new CrowdHmDetailClickListener137(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onEffectClick(v);
    }
}
