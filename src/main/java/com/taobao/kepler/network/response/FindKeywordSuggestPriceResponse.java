/*
 * Typed Mtop response: getData overrides the base accessor to return
 * FindKeywordSuggestPriceResponseData, and setData stores that payload in the private field.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindKeywordSuggestPriceResponse extends BaseOutDo{

    private FindKeywordSuggestPriceResponseData data;


    @Override
    public FindKeywordSuggestPriceResponseData getData() {
        return this.data;
    }
    public void setData(FindKeywordSuggestPriceResponseData data) {
        this.data = data;
    }

}
