/*
 * Wraps the ad group status update; getData narrows the base accessor to a payload holding a
 * single result string.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * update adgroup status
 */
public class ZzUpdateAdgroupStatusResponse extends BaseOutDo {

    private ZzUpdateAdgroupStatusResponseData data;

    @Override
    public ZzUpdateAdgroupStatusResponseData getData() {
        return data;
    }

    public void setData(ZzUpdateAdgroupStatusResponseData data) {
        this.data = data;
    }
}
