/*
 * Request for a campaign's daily report data, with the same effect, report time type, field and
 * time range parameters as the adgroup daily request but without an adgroup id.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzGetCampaignRptDailyDataRequest  extends BaseRequest

{
    public String API_NAME = "mtop.kepler.MZZCampaignService.getCampaignRptDailyData";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long    campaignId;
    public Long    effect;
    public Long    reportTimeType;
    public String  field=null;
    public String  endTimeStr = null;
    public String  startTimeStr = null;

}
