/*
 * Wraps the campaign rename result; getData narrows the base accessor to a payload type that
 * declares no fields of its own.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * update campaign name
 */
public class ZzUpdateCampaignNameResponse extends BaseOutDo {

    private ZzUpdateCampaignNameResponseData data;

    @Override
    public ZzUpdateCampaignNameResponseData getData() {
        return data;
    }

    public void setData(ZzUpdateCampaignNameResponseData data) {
        this.data = data;
    }
}
