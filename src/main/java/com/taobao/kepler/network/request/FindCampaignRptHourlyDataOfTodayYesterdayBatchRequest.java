package com.taobao.kepler.network.request;

import java.util.List;

/**
 * API to find campaign report data of today and yesterday batch.
 */
public class FindCampaignRptHourlyDataOfTodayYesterdayBatchRequest extends BaseRequest {
    /**
     * campaignId stays 0 unless set, while fieldList and extMap stay null until assigned.
     */
    public String API_NAME = "mtop.kepler.MCampaignReportService.findCampaignRptHourlyDataOfTodayYesterdayBatch";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public Object extMap;
    public List<String> fieldList;
    public long campaignId = 0;
}
