/*
 * Request for the campaign service's paged search by condition, adding status, campaign type and
 * pay type filters to the paging and time fields it inherits.
 */
package com.taobao.kepler.zuanzhan.network.request;

public class ZzFindPagedCampaignByConditionRequest extends ZzMgrPagedListBaseRequest {
    public String API_NAME = "mtop.kepler.MZZCampaignService.findPagedCampaignByCondition";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long status;
    public Long campaignType;
    public Long campaignPayType;
}
