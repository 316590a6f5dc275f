/*
 * Like the other list-condition response, but getData returns a single name-value string pair
 * rather than four condition lists.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * get list condition data
 */
public class ZzGetListConditionDataResponse2 extends BaseOutDo {

    private ZzGetListConditionDataResponseData2 data;

    @Override
    public ZzGetListConditionDataResponseData2 getData() {
        return data;
    }

    public void setData(ZzGetListConditionDataResponseData2 data) {
        this.data = data;
    }
}
