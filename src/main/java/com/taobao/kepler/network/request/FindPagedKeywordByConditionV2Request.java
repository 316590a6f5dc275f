/*
 * Same keyword query as the first by-condition request, except that status, reportTime and device
 * are longs starting at 0 and an extMap is added.
 */
package com.taobao.kepler.network.request;

/**
 * API to find paged keyword by condition.
 */
public class FindPagedKeywordByConditionV2Request extends BaseRequest {
    public String API_NAME = "mtop.kepler.KeywordService.findPagedKeywordByConditionV2";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public long campaignId = 0;
    public String orderBy = null;
    public String sortField = null;
    public long status = 0;
    public long reportTime = 0;
    public long pageNo = 0;
    public long adgroupId = 0;
    public long device = 0;
    /**
     * Typed Object, so it accepts any value; it starts null.
     */
    public Object extMap;
}
