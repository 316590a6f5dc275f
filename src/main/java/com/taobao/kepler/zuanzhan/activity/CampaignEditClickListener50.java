/*
 * Click listener that holds the campaign edit screen and passes each clicked view, unchanged, to
 * its onEditItemClickSecond handler.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

final class CampaignEditClickListener50 implements View.OnClickListener {
    private final ZzCampaignEditActivity activity;

    private CampaignEditClickListener50(ZzCampaignEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Only way to build one, since the constructor is private.
     */
    public static View.OnClickListener bind(ZzCampaignEditActivity activity) {
        return new CampaignEditClickListener50(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onEditItemClickSecond(v);
    }
}
