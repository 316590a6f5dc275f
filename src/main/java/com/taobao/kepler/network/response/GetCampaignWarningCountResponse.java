/*
 * Response wrapper for the campaign warning count; data stays null until setData runs, and getData
 * returns it unchanged.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetCampaignWarningCountResponse extends BaseOutDo {
    private GetCampaignWarningCountResponseData data;

    @Override
    public GetCampaignWarningCountResponseData getData(){
        return this.data;
    }

    public void setData(GetCampaignWarningCountResponseData data){
        this.data = data;
    }
}
