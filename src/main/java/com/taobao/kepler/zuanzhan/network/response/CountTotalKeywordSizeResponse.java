/*
 * Wrapper for the reply to the keyword count request. It extends BaseOutDo and keeps its payload
 * in data, which stays null until setData stores one.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: CountTotalKeywordSizeResponse
 * Function:根据条件计算关键词总个数.
 */
public class CountTotalKeywordSizeResponse  extends BaseOutDo {
    private CountTotalKeywordSizeResponseData data;

    public CountTotalKeywordSizeResponseData getData() {
        return data;
    }

    public void setData(CountTotalKeywordSizeResponseData data) {
        this.data = data;
    }
}
