/*
 * Parameters for a batch daily-report query on a single keyword, identified by campaign, adgroup
 * and keyword ids that all start at 0, plus a dayType number.
 */
package com.taobao.kepler.network.request;

import java.util.List;

/**
 * API to find report of a keyword in last days.
 */
public class FindKeywordRptDailyDataOfLastDaysBatchRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.MKeywordReportService.findKeywordRptDailyDataOfLastDaysBatch";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public Object extMap;
    /**
     * Starts null; the caller assigns the list of report field names to fetch.
     */
    public List<String> fieldList;
    public long campaignId = 0;
    public long adgroupId = 0;
    public long keywordId = 0;
    public long dayType = 0;
}
