package com.taobao.kepler.network.request;

import java.util.List;

/**
 * API to find campaign daily report data of the last days in batch.
 */
public class FindCampaignRptDailyDataOfLastDaysBatchRequest extends BaseRequest {
    /**
     * Non-final instance fields, so each request object holds its own API name, version and flags,
     * and any can be reassigned.
     */
    public String API_NAME = "mtop.kepler.MCampaignReportService.findCampaignRptDailyDataOfLastDaysBatch";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public Object extMap;
    public List<String> fieldList;
    public long campaignId = 0;
    public long dayType = 0;
}
