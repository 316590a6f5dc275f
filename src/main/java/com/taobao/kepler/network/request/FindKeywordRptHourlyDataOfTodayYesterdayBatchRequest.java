/*
 * Parameters for the hourly keyword report covering today and yesterday, keyed by the same three
 * ids as the daily batch request but with no dayType.
 */
package com.taobao.kepler.network.request;

import java.util.List;

/**
 * API to find keyword report data of today and yesterday batch.
 */
public class FindKeywordRptHourlyDataOfTodayYesterdayBatchRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.MKeywordReportService.findKeywordRptHourlyDataOfTodayYesterdayBatch";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public Object extMap;
    /**
     * Null until the caller assigns the list of requested report field names.
     */
    public List<String> fieldList;
    public long campaignId = 0;
    public long adgroupId = 0;
    public long keywordId = 0;
}
