/*
 * Describes the query for ad-group and keyword counts per campaign; campaignIdList holds campaign
 * ids as strings and is null until assigned.
 */
package com.taobao.kepler.network.request;

import java.util.List;

/**
 * CampaignService.findAdgroupKeywordCountByCampaignIdList
 * 计划（新型通投）数字
 */

public class GetAdgroupKeywordCountByCampaignIdListRequest extends BaseRequest {

    /**
     * 计划ID列表
     */
    public List<String> campaignIdList;

    public String API_NAME = "mtop.kepler.CampaignService.findAdgroupKeywordCountByCampaignIdList";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
}
