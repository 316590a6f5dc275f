/*
 * Request for a campaign's real-time totals, keyed only by campaign id and a start/end time string
 * range, all null by default.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzGetCampaignRealTimeTotalRequest extends BaseRequest{

    public String API_NAME = "mtop.kepler.MZZCampaignService.getCampaignRealTimeTotal";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long    campaignId;
    public String  endTimeStr=null;
    public String  startTimeStr = null;


}
