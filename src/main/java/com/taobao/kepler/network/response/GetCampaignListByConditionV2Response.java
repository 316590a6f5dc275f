/*
 * Response wrapper whose single field holds the campaign list payload; getData narrows the base
 * class's return type to that payload type.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetCampaignListByConditionV2Response extends BaseOutDo {
    private GetCampaignListByConditionV2ResponseData data;

    @Override
    public GetCampaignListByConditionV2ResponseData getData(){
        return this.data;
    }

    public void setData(GetCampaignListByConditionV2ResponseData data){
        this.data = data;
    }
}
