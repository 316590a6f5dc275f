/*
 * Public-field request for CampaignService updateBudgetBatchV2, which sends several budget changes
 * at once as a list of BudgetUpdateDTO entries. The list starts null and must be assigned before
 * use.
 */
package com.taobao.kepler.network.request;

import com.taobao.kepler.network.model.BudgetUpdateDTO;

import java.util.List;

public class UpdateBudgetBatchV2Request extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.CampaignService.updateBudgetBatchV2";
    /**
     * 版本信息
     */
    public String VERSION = "1.0";
    /**
     * 是否需要传递ECODE参数
     */
    public boolean NEED_ECODE = true;
    /**
     * 是否需要传入SESSION
     */
    public boolean NEED_SESSION = true;
    /**
     * 必须 ； 预算更新参数
     */
    public List<BudgetUpdateDTO> budgetUpdateDTOList;
}
