/*
 * Response envelope for fetching one adgroup by id; getData returns the adgroup details payload.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzGetAdgroupByIdResponse extends BaseOutDo{
    private ZzGetAdgroupByIdResponseData data;

    public ZzGetAdgroupByIdResponseData getData() {
        return data;
    }

    public void setData(ZzGetAdgroupByIdResponseData data) {
        this.data = data;
    }
}
