/*
 * Response envelope for the campaign daily report query, exposing its chart payload through
 * getData and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzGetCampaignRptDailyDataResponse extends BaseOutDo{
    private ZzGetCampaignRptDailyDataResponseData data;

    public ZzGetCampaignRptDailyDataResponseData getData() {
        return data;
    }

    public void setData(ZzGetCampaignRptDailyDataResponseData data) {
        this.data = data;
    }
}
