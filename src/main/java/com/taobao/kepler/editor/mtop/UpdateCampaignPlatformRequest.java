/*
 * Parameters for updateCampaignPlatform: campaign id, computer and mobile platform values and a
 * discount, all longs starting at zero.
 */
package com.taobao.kepler.editor.mtop;

import com.taobao.kepler.editor.KBaseRequest;

public class UpdateCampaignPlatformRequest extends KBaseRequest {
    private String API_NAME = "mtop.kepler.CampaignService.updateCampaignPlatform";
    public long campaignId = 0L;
    public long computerPlatform = 0L;
    public long discount = 0L;
    public long mobilePlatform = 0L;

}
