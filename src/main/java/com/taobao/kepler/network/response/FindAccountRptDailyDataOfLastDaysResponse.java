/*
 * MTOP response envelope that narrows getData to return the
 * FindAccountRptDailyDataOfLastDaysResponseData chart payload, which is held in a private field
 * and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindAccountRptDailyDataOfLastDaysResponse extends BaseOutDo  {
    private FindAccountRptDailyDataOfLastDaysResponseData data;
    @Override
    public FindAccountRptDailyDataOfLastDaysResponseData getData() {
        return this.data;
    }
    public void setData(FindAccountRptDailyDataOfLastDaysResponseData data) {
        this.data = data;
    }
}
