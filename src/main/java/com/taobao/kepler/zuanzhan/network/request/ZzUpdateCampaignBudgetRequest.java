/*
 * Request to update a campaign's budget; budget and campaignId both default to 0 rather than null,
 * so reading either before assignment yields 0.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzUpdateCampaignBudgetRequest  extends BaseRequest {

    public String API_NAME = "mtop.kepler.MZZCampaignService.updateCampaignBudget";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long budget=0l;
    public Long campaignId=0l;

}
