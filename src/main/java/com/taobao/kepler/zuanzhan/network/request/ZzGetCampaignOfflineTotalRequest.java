/*
 * Request for a campaign's offline totals, filtered by effect and report time type over start/end
 * time strings; every parameter is null until set.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzGetCampaignOfflineTotalRequest  extends BaseRequest {

    public String API_NAME = "mtop.kepler.MZZCampaignService.getCampaignOfflineTotal";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long    campaignId;
    public Long   effect;
    public Long    reportTimeType;
    public String  endTimeStr = null;
    public String  startTimeStr = null;

}
