/*
 * Wrapper for the reply to a batch keyword price update. It extends BaseOutDo and holds an
 * UpdateAllKeywordPriceResponseData payload in data, which stays null until set.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: UpdateAllKeywordPriceResponse
 * Function: 批量更新关键词出价.
 */
public class UpdateAllKeywordPriceResponse  extends BaseOutDo{


    private UpdateAllKeywordPriceResponseData data;


    public UpdateAllKeywordPriceResponseData getData() {
        return data;
    }

    public void setData(UpdateAllKeywordPriceResponseData data) {
        this.data = data;
    }
}
