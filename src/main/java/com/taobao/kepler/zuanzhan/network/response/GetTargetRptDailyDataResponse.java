/*
 * Wrapper for the daily trend reply. It extends BaseOutDo and exposes one
 * GetTargetRptDailyDataResponseData payload through getData and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: GetTargetRptDailyDataResponse
 * Function: 获取定向数据按天趋势图.
 */
public class GetTargetRptDailyDataResponse  extends BaseOutDo {

    private GetTargetRptDailyDataResponseData data;

    public GetTargetRptDailyDataResponseData getData() {
        return data;
    }

    public void setData(GetTargetRptDailyDataResponseData data) {
        this.data = data;
    }
}
