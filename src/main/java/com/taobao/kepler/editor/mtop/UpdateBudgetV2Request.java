/*
 * Parameters for updateBudgetV2: budget, campaign id, and the isSetBudget and smooth values, all
 * longs defaulting to zero.
 */
package com.taobao.kepler.editor.mtop;

import com.taobao.kepler.editor.KBaseRequest;

/**
 * 修改预算,是否设置日限额标记
 */
public class UpdateBudgetV2Request extends KBaseRequest {
    private String API_NAME = "mtop.kepler.CampaignService.updateBudgetV2";

    public long budget = 0L;
    public long isSetBudget = 0L;
    public long campaignId = 0L;
    public long smooth = 0L;
}
