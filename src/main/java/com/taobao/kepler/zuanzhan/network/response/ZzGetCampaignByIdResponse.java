/*
 * Response envelope for fetching one campaign by id; getData returns the campaign details payload.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzGetCampaignByIdResponse extends BaseOutDo{
    private ZzGetCampaignByIdResponseData data;

    public ZzGetCampaignByIdResponseData getData() {
        return data;
    }

    public void setData(ZzGetCampaignByIdResponseData data) {
        this.data = data;
    }
}
