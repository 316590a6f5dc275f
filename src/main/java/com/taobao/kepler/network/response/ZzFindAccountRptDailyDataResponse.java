/*
 * Mtop output object whose getData overrides BaseOutDo's to return
 * ZzFindAccountRptDailyDataResponseData, the one field that setData assigns.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzFindAccountRptDailyDataResponse extends BaseOutDo {
    private ZzFindAccountRptDailyDataResponseData data;

    @Override
    public ZzFindAccountRptDailyDataResponseData getData() {
        return this.data;
    }

    public void setData(ZzFindAccountRptDailyDataResponseData data) {
        this.data = data;
    }
}
