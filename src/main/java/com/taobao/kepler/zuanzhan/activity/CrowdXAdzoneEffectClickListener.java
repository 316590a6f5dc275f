package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

/**
 * Click handler holding only ZzCrowdXAdzoneEffectActivity; it passes the clicked view on to
 * onEditClick unchanged.
 */
final class CrowdXAdzoneEffectClickListener implements View.OnClickListener {
    private final ZzCrowdXAdzoneEffectActivity activity;

    private CrowdXAdzoneEffectClickListener(ZzCrowdXAdzoneEffectActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener bind(ZzCrowdXAdzoneEffectActivity activity) {
        return new CrowdXAdzoneEffectClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onEditClick(v);
    }
}
