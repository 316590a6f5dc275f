/*
 * MTOP response envelope that narrows getData to return the
 * FindCampaignListWithoutCountDataResponseData payload, which is held in a private field and
 * assigned through setData, so callers need no cast.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindCampaignListWithoutCountDataResponse extends BaseOutDo  {
    private FindCampaignListWithoutCountDataResponseData data;
    @Override
    public FindCampaignListWithoutCountDataResponseData getData() {
        return this.data;
    }
    public void setData(FindCampaignListWithoutCountDataResponseData data) {
        this.data = data;
    }
}
