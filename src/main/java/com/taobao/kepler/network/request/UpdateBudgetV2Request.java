/*
 * KBaseRequest subclass for updateBudgetV2 with a private final API name. Per its own field
 * comment, a budget sent while isSetBudget is still at its default 0 keeps the old budget.
 */
package com.taobao.kepler.network.request;

import com.taobao.kepler.network.KBaseRequest;

public class UpdateBudgetV2Request extends KBaseRequest {
    private final String API_NAME = "mtop.kepler.CampaignService.updateBudgetV2";
    /**
     * 必须 ；预算，0表示不限
     */
    public long budget = 0L;
    /**
     * 必须 ；0：放弃设定，保持原来预算；1:设定新预算
     */
    public long isSetBudget = 0L;
    /**
     * 必须 ； 推广计划ID
     */
    public long campaignId = 0L;
    /**
     * 必须 ；0:不平滑;1:平滑
     */
    public long smooth = 0L;
}
