/*
 * Wrapper for the real-time total reply. It extends BaseOutDo and holds a
 * GetTargetAdzoneRealTimeTotalResponseData payload in data, which getData returns after setData
 * stores it.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: GetTargetAdzoneRealTimeTotalResponse
 * Function:  定向所对应计划、单元、关键词实时数据.
 */
public class GetTargetAdzoneRealTimeTotalResponse extends BaseOutDo {


    private GetTargetAdzoneRealTimeTotalResponseData data;


    public GetTargetAdzoneRealTimeTotalResponseData getData() {
        return data;
    }

    public void setData(GetTargetAdzoneRealTimeTotalResponseData data) {
        this.data = data;
    }
}
