/*
 * Wraps the list-condition payload in an mtop base output; getData overrides the base accessor,
 * narrowing its return to the condition-list holder.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * get list condition data
 */
public class ZzGetListConditionDataResponse extends BaseOutDo {

    private ZzGetListConditionDataResponseData data;

    @Override
    public ZzGetListConditionDataResponseData getData() {
        return data;
    }

    public void setData(ZzGetListConditionDataResponseData data) {
        this.data = data;
    }
}
