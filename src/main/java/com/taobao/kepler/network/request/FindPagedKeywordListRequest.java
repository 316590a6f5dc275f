/*
 * Parameters for one page of keywords, scoped by campaign and adgroup ids; campaignId, pageNo and
 * adgroupId all start at 0.
 */
package com.taobao.kepler.network.request;

/**
 * API to find paged keyword list.
 */
public class FindPagedKeywordListRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.KeywordService.findPagedKeywordList";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public long campaignId = 0;
    public long pageNo = 0;
    public long adgroupId = 0;
}
