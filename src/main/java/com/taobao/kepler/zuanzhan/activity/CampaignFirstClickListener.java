package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

/**
 * Click handler that holds only the activity and passes the clicked view to onEditClicked.
 */
final class CampaignFirstClickListener implements View.OnClickListener {
    private final ZzCampaignActivity activity;

    private CampaignFirstClickListener(ZzCampaignActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener bind(ZzCampaignActivity activity) {
        return new CampaignFirstClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onEditClicked(v);
    }
}
