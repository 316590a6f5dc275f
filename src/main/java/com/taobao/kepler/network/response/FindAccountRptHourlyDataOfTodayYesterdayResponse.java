/*
 * MTOP response envelope that narrows getData to return the
 * FindAccountRptHourlyDataOfTodayYesterdayResponseData chart payload, which is kept in a private
 * field and assigned through setData, so callers need no cast.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindAccountRptHourlyDataOfTodayYesterdayResponse extends BaseOutDo  {
    private FindAccountRptHourlyDataOfTodayYesterdayResponseData data;
    @Override
    public FindAccountRptHourlyDataOfTodayYesterdayResponseData getData() {
        return this.data;
    }
    public void setData(FindAccountRptHourlyDataOfTodayYesterdayResponseData data) {
        this.data = data;
    }
}
