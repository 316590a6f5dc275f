/*
 * Response wrapper for per-keyword computer and mobile prices; setData stores the payload and
 * getData returns that same reference with its narrowed type.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetComputerAndMobilePriceByKeywordListResponse extends BaseOutDo {
    private GetComputerAndMobilePriceByKeywordListResponseData data;

    @Override
    public GetComputerAndMobilePriceByKeywordListResponseData getData(){
        return this.data;
    }

    public void setData(GetComputerAndMobilePriceByKeywordListResponseData data){
        this.data = data;
    }
}
