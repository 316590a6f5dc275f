/*
 * Response holder whose payload is a GetCampaignListConditionDataResponseData object, stored by
 * setData and read back either typed or untyped.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetCampaignListConditionDataResponse extends BaseOutDo{
    private GetCampaignListConditionDataResponseData data;
    /**
     * Delegates to getResponseData, so both getters return the one field.
     */
    @Override
    public Object getData() {
        return getResponseData();
    }

    public GetCampaignListConditionDataResponseData getResponseData() {
        return data;
    }

    public void setData(GetCampaignListConditionDataResponseData data) {
        this.data = data;
    }
}
