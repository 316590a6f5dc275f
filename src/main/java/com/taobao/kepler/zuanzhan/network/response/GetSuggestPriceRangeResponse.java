/*
 * Wrapper for the suggested price range reply. It extends BaseOutDo and holds a
 * GetSuggestPriceRangeResponseData payload in data, which stays null until setData assigns it.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: GetSuggestPriceRangeResponse
 * Function: 关键词定向添加智能出价出参.
 */
public class GetSuggestPriceRangeResponse  extends BaseOutDo {

    private GetSuggestPriceRangeResponseData data;



    public GetSuggestPriceRangeResponseData getData() {
        return data;
    }

    public void setData(GetSuggestPriceRangeResponseData data) {
        this.data = data;
    }

}
