/*
 * Response wrapper for keyword price data; setData replaces any earlier payload and getData
 * returns the current one.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetKeywordPriceResponse extends BaseOutDo {
    private GetKeywordPriceResponseData data;

    @Override
    public GetKeywordPriceResponseData getData(){
        return this.data;
    }

    public void setData(GetKeywordPriceResponseData data){
        this.data = data;
    }
}
