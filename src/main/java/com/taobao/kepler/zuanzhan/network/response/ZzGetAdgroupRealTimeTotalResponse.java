/*
 * Response envelope for the adgroup real-time totals call, exposing its payload through getData
 * and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzGetAdgroupRealTimeTotalResponse extends BaseOutDo{
    private ZzGetAdgroupRealTimeTotalResponseData data;

    public ZzGetAdgroupRealTimeTotalResponseData getData() {
        return data;
    }

    public void setData(ZzGetAdgroupRealTimeTotalResponseData data) {
        this.data = data;
    }
}
