/*
 * Request to set a campaign's online status; campaignId and the Integer onlineStatus both default
 * to 0 rather than null.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class  ZzUpdateCampaignOnlineStatusRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.MZZCampaignService.updateCampaignOnlineStatus";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long  campaignId=0l;
    public Integer  onlineStatus=0;

}
