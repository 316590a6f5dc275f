/*
 * Describes the query for campaign list filter data; it carries only the API name, version and
 * flags.
 */
package com.taobao.kepler.network.request;

public class GetCampaignListConditionDataRequest extends BaseRequest {

    public String API_NAME = "mtop.kepler.CampaignService.getListConditionData";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
}
