/*
 * Parameters for updateCampaignPlatformStatus: a platform string starting null, plus campaign id
 * and platformStatus as longs starting at zero.
 */
package com.taobao.kepler.editor.mtop;

import com.taobao.kepler.editor.KBaseRequest;

/**
 * 修改推广平台
 */
public class UpdateCampaignPlatformStatusRequest extends KBaseRequest {
    public String API_NAME = "mtop.kepler.CampaignService.updateCampaignPlatformStatus";
    public String platform = null;
    public long campaignId = 0L;
    public long platformStatus = 0L;
}
