/*
 * Parameters for updateCampaignName as public fields: campaign id starting at 0 and name starting
 * null.
 */
package com.taobao.kepler.editor.mtop;

import com.taobao.kepler.editor.KBaseRequest;

public class UpdateCampaignNameRequest_V2 extends KBaseRequest {

    public String API_NAME = "mtop.kepler.CampaignService.updateCampaignName";
    public long campaignId = 0L;
    public String name = null;
}
