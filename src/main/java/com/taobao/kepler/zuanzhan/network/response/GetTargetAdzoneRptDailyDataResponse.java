/*
 * Wrapper for the daily trend reply. It extends BaseOutDo and holds one
 * GetTargetAdzoneRptDailyDataResponseData payload in data, assigned through setData and read
 * through getData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: GetTargetAdzoneRptDailyDataResponse
 * Function: 获取定向数据按天趋势图.
 */
public class GetTargetAdzoneRptDailyDataResponse  extends BaseOutDo {
    private GetTargetAdzoneRptDailyDataResponseData data;

    public GetTargetAdzoneRptDailyDataResponseData getData() {
        return data;
    }

    public void setData(GetTargetAdzoneRptDailyDataResponseData data) {
        this.data = data;
    }
}
