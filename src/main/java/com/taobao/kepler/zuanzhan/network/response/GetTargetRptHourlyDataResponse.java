/*
 * Wrapper for the hourly trend reply. It extends BaseOutDo and holds one
 * GetTargetRptHourlyDataResponseData payload in data, which stays null until setData stores it.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: GetTargetRptHourlyDataResponse
 * Function: 计划、单元各项数据小时趋势图.
 */
public class GetTargetRptHourlyDataResponse  extends BaseOutDo {
    private GetTargetRptHourlyDataResponseData data;

    public GetTargetRptHourlyDataResponseData getData() {
        return data;
    }

    public void setData(GetTargetRptHourlyDataResponseData data) {
        this.data = data;
    }
}
