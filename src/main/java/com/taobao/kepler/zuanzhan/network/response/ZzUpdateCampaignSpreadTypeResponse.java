/*
 * Wraps the campaign spread type update result; getData narrows the base accessor to a payload
 * type that declares no fields.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * update campaign spread type
 */
public class ZzUpdateCampaignSpreadTypeResponse extends BaseOutDo {

    private ZzUpdateCampaignSpreadTypeResponseData data;

    @Override
    public ZzUpdateCampaignSpreadTypeResponseData getData() {
        return data;
    }

    public void setData(ZzUpdateCampaignSpreadTypeResponseData data) {
        this.data = data;
    }
}
