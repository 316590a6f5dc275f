/*
 * Wrapper for the daily trend reply. It extends BaseOutDo and holds one
 * GetAdzoneBindRptDailyDataResponseData payload in data, assigned through setData and read through
 * getData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: GetAdzoneBindRptDailyDataResponse
 * Function: 关键词定向按天趋势数据出参.
 */
public class GetAdzoneBindRptDailyDataResponse extends BaseOutDo {

    private GetAdzoneBindRptDailyDataResponseData data;

    public GetAdzoneBindRptDailyDataResponseData getData() {
        return data;
    }

    public void setData(GetAdzoneBindRptDailyDataResponseData data) {
        this.data = data;
    }
}
