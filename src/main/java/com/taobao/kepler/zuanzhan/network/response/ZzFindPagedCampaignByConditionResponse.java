/*
 * Response envelope for the paged campaign query by condition, exposing the page payload through
 * getData and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzFindPagedCampaignByConditionResponse extends BaseOutDo{
    private ZzFindPagedCampaignByConditionResponseData data;

    public ZzFindPagedCampaignByConditionResponseData getData() {
        return data;
    }

    public void setData(ZzFindPagedCampaignByConditionResponseData data) {
        this.data = data;
    }
}
