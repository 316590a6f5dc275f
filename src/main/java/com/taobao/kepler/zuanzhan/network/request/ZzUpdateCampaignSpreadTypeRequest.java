/*
 * Request to change a campaign's spread type, with spreadType and campaignId both defaulting to 0,
 * so neither reads as null before assignment.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzUpdateCampaignSpreadTypeRequest  extends BaseRequest {
    public String API_NAME = "mtop.kepler.MZZCampaignService.updateCampaignSpreadType";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Integer spreadType=0;
    public Long campaignId=0l;

}
