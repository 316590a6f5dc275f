/*
 * Wraps the ad group rename result; getData narrows the base accessor to a payload type declaring
 * no fields.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * update adgroup name
 */
public class ZzUpdateAdgroupNameResponse extends BaseOutDo {

    private ZzUpdateAdgroupNameResponseData data;

    @Override
    public ZzUpdateAdgroupNameResponseData getData() {
        return data;
    }

    public void setData(ZzUpdateAdgroupNameResponseData data) {
        this.data = data;
    }
}
