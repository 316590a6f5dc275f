/*
 * Request to rename a campaign; campaignId defaults to 0 and name to null until the caller sets
 * them.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class  ZzUpdateCampaignNameRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.MZZCampaignService.updateCampaignName";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long  campaignId=0l;
    public String  name=null;

}
