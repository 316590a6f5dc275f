/*
 * Response envelope for the adgroup hourly report query, exposing its chart payload through
 * getData and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzGetAdgroupRptHourlyDataResponse extends BaseOutDo{
    private ZzGetAdgroupRptHourlyDataResponseData data;

    public ZzGetAdgroupRptHourlyDataResponseData getData() {
        return data;
    }

    public void setData(ZzGetAdgroupRptHourlyDataResponseData data) {
        this.data = data;
    }
}
