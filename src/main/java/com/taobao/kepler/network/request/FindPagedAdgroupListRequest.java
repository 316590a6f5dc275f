/*
 * Parameters for one page of a campaign's adgroups, holding only the campaign id and the page
 * number, both 0 by default.
 */
package com.taobao.kepler.network.request;

/**
 * API to find paged adgroup list.
 */
public class FindPagedAdgroupListRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.AdgroupService.findPagedAdgroupList";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public long campaignId = 0;
    public long pageNo = 0;
}
