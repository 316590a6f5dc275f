/*
 * Response envelope for the creative hourly report query, exposing its chart payload through
 * getData and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzFindCreativeRptHourlyDataResponse extends BaseOutDo{
    private ZzFindCreativeRptHourlyDataResponseData data;

    public ZzFindCreativeRptHourlyDataResponseData getData() {
        return data;
    }

    public void setData(ZzFindCreativeRptHourlyDataResponseData data) {
        this.data = data;
    }
}
