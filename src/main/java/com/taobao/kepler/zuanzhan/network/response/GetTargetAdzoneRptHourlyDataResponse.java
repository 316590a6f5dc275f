/*
 * Wrapper for the hourly trend reply. It extends BaseOutDo and keeps one
 * GetTargetAdzoneRptHourlyDataResponseData payload in data, which stays null until setData stores
 * it.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: GetTargetAdzoneRptHourlyDataResponse
 * Function: 获取定向数据按小时趋势图.
 */
public class GetTargetAdzoneRptHourlyDataResponse  extends BaseOutDo {
    private GetTargetAdzoneRptHourlyDataResponseData data;

    public GetTargetAdzoneRptHourlyDataResponseData getData() {
        return data;
    }

    public void setData(GetTargetAdzoneRptHourlyDataResponseData data) {
        this.data = data;
    }
}
