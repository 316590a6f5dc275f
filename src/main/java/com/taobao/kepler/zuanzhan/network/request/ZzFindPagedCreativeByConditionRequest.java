/*
 * Request for the paged creative search, filtering by adgroup and campaign ids, their statuses,
 * and campaign type and pay type, on top of the inherited paging fields.
 */
package com.taobao.kepler.zuanzhan.network.request;

public class ZzFindPagedCreativeByConditionRequest extends ZzMgrPagedListBaseRequest {

    public String API_NAME = "mtop.kepler.MZZCreativeService.findPagedCreativeByCondition";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long adgroupId;
    public Long adgroupStatus;
    public Long campaignId;
    public Long campaignStatus;
    public Long campaignType;
    public Long campaignPayType;

}
