/*
 * Wraps the campaign online status update result; getData narrows the base accessor to a payload
 * holding one result string, set through setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * update campaign online status
 */
public class ZzUpdateCampaignOnlineStatusResponse extends BaseOutDo {

    private ZzUpdateCampaignOnlineStatusResponseData data;

    @Override
    public ZzUpdateCampaignOnlineStatusResponseData getData() {
        return data;
    }

    public void setData(ZzUpdateCampaignOnlineStatusResponseData data) {
        this.data = data;
    }
}
