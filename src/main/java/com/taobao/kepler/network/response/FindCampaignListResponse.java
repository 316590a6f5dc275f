/*
 * MTOP response envelope that narrows getData to the FindCampaignListResponseData payload, which
 * is kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindCampaignListResponse extends BaseOutDo  {
    private FindCampaignListResponseData data;
    @Override
    public FindCampaignListResponseData getData() {
        return this.data;
    }
    public void setData(FindCampaignListResponseData data) {
        this.data = data;
    }
}
