/*
 * Request to change a campaign's finish time, carrying start and end time strings that start null
 * and a campaignId that defaults to 0.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzUpdateCampaignFinishTimeRequest  extends BaseRequest{

    public String API_NAME = "mtop.kepler.MZZCampaignService.updateCampaignFinishTime";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long  campaignId=0l;
    public String  endTimeStr=null;
    public String  startTimeStr=null;

}
