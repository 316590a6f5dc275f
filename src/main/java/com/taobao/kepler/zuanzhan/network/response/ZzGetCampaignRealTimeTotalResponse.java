/*
 * Response envelope for the campaign real-time totals call, exposing its payload through getData
 * and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzGetCampaignRealTimeTotalResponse extends BaseOutDo{
    private ZzGetCampaignRealTimeTotalResponseData data;

    public ZzGetCampaignRealTimeTotalResponseData getData() {
        return data;
    }

    public void setData(ZzGetCampaignRealTimeTotalResponseData data) {
        this.data = data;
    }
}
