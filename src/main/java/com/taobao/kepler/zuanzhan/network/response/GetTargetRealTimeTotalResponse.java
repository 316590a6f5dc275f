/*
 * Wrapper for the real-time data reply. It extends BaseOutDo and holds a
 * GetTargetRealTimeTotalResponseData payload in data, which stays null until setData assigns it.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: GetTargetRealTimeTotalResponse
 * Function: 定向所对应计划、单元、关键词实时数据.
 */
public class GetTargetRealTimeTotalResponse  extends BaseOutDo {


    private GetTargetRealTimeTotalResponseData data;

    public GetTargetRealTimeTotalResponseData getData() {
        return data;
    }

    public void setData(GetTargetRealTimeTotalResponseData data) {
        this.data = data;
    }
}
