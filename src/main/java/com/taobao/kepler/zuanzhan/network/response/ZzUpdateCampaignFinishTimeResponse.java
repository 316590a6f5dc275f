/*
 * Wraps the campaign finish time update result; getData narrows the base accessor to a payload
 * type that declares no fields.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * update campaign expiry time
 */
public class ZzUpdateCampaignFinishTimeResponse extends BaseOutDo {

    private ZzUpdateCampaignFinishTimeResponseData data;

    @Override
    public ZzUpdateCampaignFinishTimeResponseData getData() {
        return data;
    }

    public void setData(ZzUpdateCampaignFinishTimeResponseData data) {
        this.data = data;
    }
}
