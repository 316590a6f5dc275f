package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.utils.InputLimitFilter;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData;

/**
 * Captures the response data when bound. Every limit callback reports that same object to
 * onInputLimitWithData, even if newer data is loaded later.
 */
final class EditInputLimitWithDataListener implements InputLimitFilter.OnInputLimitListener {
    private final ZzEditActivity activity;
    private final ZzGetCampaignByIdResponseData data;

    private EditInputLimitWithDataListener(ZzEditActivity activity, ZzGetCampaignByIdResponseData data) {
        this.activity = activity;
        this.data = data;
    }

    public static InputLimitFilter.OnInputLimitListener bind(ZzEditActivity activity, ZzGetCampaignByIdResponseData data) {
        return new EditInputLimitWithDataListener(activity, data);
    }

    @Override
    public void onInputLimit(int type) {
        activity.onInputLimitWithData(data, type);
    }
}
