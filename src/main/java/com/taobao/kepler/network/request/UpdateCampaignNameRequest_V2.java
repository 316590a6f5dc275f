/*
 * Public-field form of the updateCampaignName request on KBaseRequest, holding only a campaignId
 * that defaults to 0 and a name that may be null.
 */
package com.taobao.kepler.network.request;

import com.taobao.kepler.network.KBaseRequest;

public class UpdateCampaignNameRequest_V2 extends KBaseRequest {
    public String API_NAME = "mtop.kepler.CampaignService.updateCampaignName";
    /**
     * 必须 ； campaignId
     */
    public long campaignId = 0;
    /**
     * 可空 ； 计划名称
     */
    public String name = null;

}
