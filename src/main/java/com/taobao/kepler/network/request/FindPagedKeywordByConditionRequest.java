/*
 * Parameters for a filtered, sorted page of keywords within one campaign and adgroup; the string
 * filters and sort options have no initializer, so they start null.
 */
package com.taobao.kepler.network.request;

/**
 * API to find paged keyword by condition.
 */
public class FindPagedKeywordByConditionRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.KeywordService.findPagedKeywordByCondition";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public long campaignId = 0;
    public String orderBy;
    public String sortField;
    public String status;
    public String reportTime;
    public long pageNo = 0;
    public long adgroupId = 0;
    public String device;
}
