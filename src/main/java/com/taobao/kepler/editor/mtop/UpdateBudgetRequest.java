/*
 * Parameters for updateBudget: budget and campaign id as longs defaulting to zero.
 */
package com.taobao.kepler.editor.mtop;

import com.taobao.kepler.editor.KBaseRequest;

public class UpdateBudgetRequest extends KBaseRequest {
    public final String API_NAME = "mtop.kepler.CampaignService.updateBudget";
    public long budget = 0L;
    public long campaignId = 0L;
}
