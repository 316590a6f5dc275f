/*
 * MTOP response envelope that narrows getData to return the FindCampaignByConditionResponseData
 * payload, which is kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindCampaignByConditionResponse extends BaseOutDo {

    private FindCampaignByConditionResponseData data;

    @Override
    public FindCampaignByConditionResponseData getData() {
        return this.data;
    }

    public void setData(FindCampaignByConditionResponseData data) {
        this.data = data;
    }
}
