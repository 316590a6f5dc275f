/*
 * Wrapper for the hourly trend reply. It extends BaseOutDo and keeps one
 * GetAdzoneBindRptHourlyDataResponseData payload in data, which stays null until setData stores
 * it.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: GetAdzoneBindRptHourlyDataResponse
 * Function: 绑定定向关键词，各维度数据(如展现,点击,点击率,总花费等)按小时小时趋势数据出参.
 */
public class GetAdzoneBindRptHourlyDataResponse extends BaseOutDo  {

    private GetAdzoneBindRptHourlyDataResponseData data;

    public GetAdzoneBindRptHourlyDataResponseData getData() {
        return data;
    }

    public void setData(GetAdzoneBindRptHourlyDataResponseData data) {
        this.data = data;
    }
}
