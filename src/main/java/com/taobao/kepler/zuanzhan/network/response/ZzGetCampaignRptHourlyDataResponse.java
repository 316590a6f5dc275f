/*
 * Response envelope for the campaign hourly report query, exposing its chart payload through
 * getData and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzGetCampaignRptHourlyDataResponse extends BaseOutDo{
    private ZzGetCampaignRptHourlyDataResponseData data;

    public ZzGetCampaignRptHourlyDataResponseData getData() {
        return data;
    }

    public void setData(ZzGetCampaignRptHourlyDataResponseData data) {
        this.data = data;
    }
}
