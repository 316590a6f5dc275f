/*
 * Carries the API name and version for fetching campaign warnings, plus two flags set true, and
 * declares no query parameters of its own.
 */
package com.taobao.kepler.network.request;

/**
 * API to find campaign warning list.
 */
public class FindCampaignWarningListV2Request extends BaseRequest {
    public String API_NAME = "mtop.kepler.CampaignService.findCampaignWarningListV2";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
}
