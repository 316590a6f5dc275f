/*
 * Response envelope for the campaign offline totals call, exposing its payload through getData and
 * setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzGetCampaignOfflineTotalResponse extends BaseOutDo{
    private ZzGetCampaignOfflineTotalResponseData data;

    public ZzGetCampaignOfflineTotalResponseData getData() {
        return data;
    }

    public void setData(ZzGetCampaignOfflineTotalResponseData data) {
        this.data = data;
    }
}
