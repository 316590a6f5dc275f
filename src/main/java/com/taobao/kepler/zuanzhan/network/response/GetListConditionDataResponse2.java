/*
 * Wrapper for the condition list reply, built the same way as GetListConditionDataResponse but
 * holding a GetListConditionDataResponseData2 payload in data instead.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: GetListConditionDataResponse2
 * Function: 获取查询条件数据列表.
 */
public class GetListConditionDataResponse2 extends BaseOutDo {

    private GetListConditionDataResponseData2 data;


    public GetListConditionDataResponseData2 getData() {
        return data;
    }

    public void setData(GetListConditionDataResponseData2 data) {
        this.data = data;
    }
}
