/*
 * KBaseRequest subclass for CampaignService updateBudget. Both budget and campaignId default to 0,
 * and a budget of 0 means no limit.
 */
package com.taobao.kepler.network.request;

import com.taobao.kepler.network.KBaseRequest;

public class UpdateBudgetRequest extends KBaseRequest {
    public final String API_NAME = "mtop.kepler.CampaignService.updateBudget";
    /**
     * 必须 ；预算，0表示不限
     */
    public long budget = 0L;
    /**
     * 必须 ； 推广计划ID
     */
    public long campaignId = 0L;

}
