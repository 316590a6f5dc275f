/*
 * Response envelope for the paged creative query by condition, exposing the page payload through
 * getData and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzFindPagedCreativeByConditionResponse extends BaseOutDo{
    private ZzFindPagedCreativeByConditionResponseData data;

    public ZzFindPagedCreativeByConditionResponseData getData() {
        return data;
    }

    public void setData(ZzFindPagedCreativeByConditionResponseData data) {
        this.data = data;
    }
}
