/*
 * Request to fetch one campaign by id; campaignId starts at 0 rather than null.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzGetCampaignByIdRequest  extends BaseRequest {
    public String API_NAME = "mtop.kepler.MZZCampaignService.getCampaignById";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long campaignId=0L;

    /**
     * Unboxes the Long field, so it throws NullPointerException if campaignId was set to null
     * directly, and returns 0 until an id is set.
     */
    public long getCampaignId() {
        return campaignId;
    }
    public void setCampaignId(long campaignId) {
        this.campaignId = campaignId;
    }
}
