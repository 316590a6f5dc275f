package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.utils.NumberInputFilter;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData;

/**
 * Captures the response data when bound. Every limit callback reports that same object to
 * onBudgetInputError, even if newer data is loaded later.
 */
final class EditInputLimitWithDataListener implements NumberInputFilter.OnInputLimitListener {
    private final ZzEditActivity activity;
    private final ZzGetCampaignByIdResponseData data;

    private EditInputLimitWithDataListener(ZzEditActivity activity, ZzGetCampaignByIdResponseData data) {
        this.activity = activity;
        this.data = data;
    }

    public static NumberInputFilter.OnInputLimitListener bind(ZzEditActivity activity, ZzGetCampaignByIdResponseData data) {
        return new EditInputLimitWithDataListener(activity, data);
    }

    @Override
    public void onInputLimit(int type) {
        activity.onBudgetInputError(data, type);
    }
}
