/*
 * Response envelope for the adgroup offline totals call, exposing its payload through getData and
 * setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzGetAdgroupOfflineTotalResponse extends BaseOutDo{
    private ZzGetAdgroupOfflineTotalResponseData data;

    public ZzGetAdgroupOfflineTotalResponseData getData() {
        return data;
    }

    public void setData(ZzGetAdgroupOfflineTotalResponseData data) {
        this.data = data;
    }
}
