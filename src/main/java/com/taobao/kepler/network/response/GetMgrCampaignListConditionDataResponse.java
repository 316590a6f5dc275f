/*
 * Response wrapper for campaign list filter data; its payload class is empty, so getData yields an
 * object without fields, or null.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetMgrCampaignListConditionDataResponse extends BaseOutDo {
    private GetMgrCampaignListConditionDataResponseData data;

    @Override
    public GetMgrCampaignListConditionDataResponseData getData(){
        return this.data;
    }

    public void setData(GetMgrCampaignListConditionDataResponseData data){
        this.data = data;
    }
}
