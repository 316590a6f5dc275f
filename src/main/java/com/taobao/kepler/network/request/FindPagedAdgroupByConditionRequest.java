/*
 * Parameters for a filtered, sorted page of one campaign's adgroups; status, reportTime and device
 * are strings with no initializer, so they stay null unless set.
 */
package com.taobao.kepler.network.request;

/**
 * API to find paged adgroup list in condition.
 */
public class FindPagedAdgroupByConditionRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.AdgroupService.findPagedAdgroupByCondition";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public long campaignId = 0;
    public String orderBy = null;
    public String sortField = null;
    public String status;
    public String reportTime;
    public long pageNo = 0;
    public String device;
}
