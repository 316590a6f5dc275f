/*
 * Mtop output object whose getData overrides BaseOutDo's to return
 * ZzFindAccountRptHourlyDataResponseData, the one field that setData assigns.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzFindAccountRptHourlyDataResponse extends BaseOutDo {
    private ZzFindAccountRptHourlyDataResponseData data;

    @Override
    public ZzFindAccountRptHourlyDataResponseData getData() {
        return this.data;
    }

    public void setData(ZzFindAccountRptHourlyDataResponseData data) {
        this.data = data;
    }
}
