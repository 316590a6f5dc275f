/*
 * Request for a campaign's hourly report data, taking a campaign id, a field string and start/end
 * time strings, with no effect or report time type.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzGetCampaignRptHourlyDataRequest extends BaseRequest {

    public String API_NAME = "mtop.kepler.MZZCampaignService.getCampaignRptHourlyData";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long    campaignId;
    public String  field=null;
    public String  endTimeStr = null;
    public String  startTimeStr = null;
}
