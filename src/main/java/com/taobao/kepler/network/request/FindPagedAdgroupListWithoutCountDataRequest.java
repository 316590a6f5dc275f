package com.taobao.kepler.network.request;

/**
 * API to find paged adgroup list without count data.
 */
public class FindPagedAdgroupListWithoutCountDataRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.AdgroupService.findPagedAdgroupListWithoutCountData";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    /**
     * Same parameters as FindPagedAdgroupListRequest; only the API name differs.
     */
    public long campaignId = 0;
    public long pageNo = 0;
}
