package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

/**
 * Click handler that holds only the activity and hands the clicked view to onBudgetClicked.
 */
final class CampaignSecondClickListener implements View.OnClickListener {
    private final ZzCampaignActivity activity;

    private CampaignSecondClickListener(ZzCampaignActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener bind(ZzCampaignActivity activity) {
        return new CampaignSecondClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onBudgetClicked(v);
    }
}
