/*
 * Wrapper for the query condition list reply. It extends BaseOutDo and holds a
 * GetListConditionDataResponseData payload in data, which stays null until set.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: GetListConditionDataResponse
 * Function: 获取查询条件数据列表.
 */
public class GetListConditionDataResponse extends BaseOutDo {

    private GetListConditionDataResponseData data;


    public GetListConditionDataResponseData getData() {
        return data;
    }

    public void setData(GetListConditionDataResponseData data) {
        this.data = data;
    }
}
