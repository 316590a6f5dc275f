/*
 * Wraps the campaign budget update result; getData narrows the base accessor to a payload type
 * that declares no fields.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * update campaign budget
 */
public class ZzUpdateCampaignBudgetResponse extends BaseOutDo {

    private ZzUpdateCampaignBudgetResponseData data;

    @Override
    public ZzUpdateCampaignBudgetResponseData getData() {
        return data;
    }

    public void setData(ZzUpdateCampaignBudgetResponseData data) {
        this.data = data;
    }
}
