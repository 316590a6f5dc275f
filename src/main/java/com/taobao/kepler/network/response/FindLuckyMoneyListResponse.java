/*
 * Typed Mtop response wrapping the lucky money list payload; getData narrows the base return type
 * to that payload class.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindLuckyMoneyListResponse extends BaseOutDo {
    private FindLuckyMoneyListResponseData data;

    @Override
    public FindLuckyMoneyListResponseData getData() {
        return this.data;
    }

    public void setData(FindLuckyMoneyListResponseData data) {
        this.data = data;
    }
}
