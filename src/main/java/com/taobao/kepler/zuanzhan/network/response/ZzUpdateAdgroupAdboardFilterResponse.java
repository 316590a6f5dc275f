/*
 * Wraps the ad group adboard filter update result; getData overrides the base accessor and returns
 * a payload type that declares no fields.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * update adgroup adboard filter
 */
public class ZzUpdateAdgroupAdboardFilterResponse extends BaseOutDo {

    private ZzUpdateAdgroupAdboardFilterResponseData data;

    @Override
    public ZzUpdateAdgroupAdboardFilterResponseData getData() {
        return data;
    }

    public void setData(ZzUpdateAdgroupAdboardFilterResponseData data) {
        this.data = data;
    }
}
