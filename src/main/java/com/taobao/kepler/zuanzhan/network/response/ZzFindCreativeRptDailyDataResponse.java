/*
 * Response envelope for the creative daily report query, exposing its chart payload through
 * getData and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzFindCreativeRptDailyDataResponse extends BaseOutDo{
    private ZzFindCreativeRptDailyDataResponseData data;

    public ZzFindCreativeRptDailyDataResponseData getData() {
        return data;
    }

    public void setData(ZzFindCreativeRptDailyDataResponseData data) {
        this.data = data;
    }
}
