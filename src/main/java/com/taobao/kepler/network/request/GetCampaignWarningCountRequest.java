/*
 * Describes the campaign warning-count query: only the API name, version and ecode/session flags,
 * with no parameters.
 */
package com.taobao.kepler.network.request;

/**
 * CampaignService.getCampaignWarningCount
 * 获取提示logs
 */

public class GetCampaignWarningCountRequest extends BaseRequest {

    public String API_NAME = "mtop.kepler.CampaignService.getCampaignWarningCount";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
}
