/*
 * Describes the lookup of one campaign by id; campaignId starts at 0L and the untyped extMap
 * starts at null.
 */
package com.taobao.kepler.network.request;

public class GetCampaignByIdRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.CampaignService.getCampaignById";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public long campaignId = 0L;
    public Object extMap;
}
