/*
 * Response envelope for the adgroup daily report query, exposing its chart payload through getData
 * and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzGetAdgroupRptDailyDataResponse extends BaseOutDo{
    private ZzGetAdgroupRptDailyDataResponseData data;

    public ZzGetAdgroupRptDailyDataResponseData getData() {
        return data;
    }

    public void setData(ZzGetAdgroupRptDailyDataResponseData data) {
        this.data = data;
    }
}
