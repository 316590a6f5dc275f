/*
 * Wrapper for the suggested price reply. It extends BaseOutDo and exposes its
 * GetSuggestPriceResponseData payload through getData and setData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: GetSuggestPriceResponse
 * Function: 获取添加关键词建议出价.
 */
public class GetSuggestPriceResponse  extends BaseOutDo {

    private GetSuggestPriceResponseData data;



    public GetSuggestPriceResponseData getData() {
        return data;
    }

    public void setData(GetSuggestPriceResponseData data) {
        this.data = data;
    }

}
