/*
 * Wraps the intelligent bid update result; getData narrows the base accessor's return to a payload
 * type that declares no fields of its own.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * update adgroup intelligent bid
 */
public class ZzUpdateAdgroupIntelligentBidResponse extends BaseOutDo {

    private ZzUpdateAdgroupIntelligentBidResponseData data;

    @Override
    public ZzUpdateAdgroupIntelligentBidResponseData getData() {
        return data;
    }

    public void setData(ZzUpdateAdgroupIntelligentBidResponseData data) {
        this.data = data;
    }
}
