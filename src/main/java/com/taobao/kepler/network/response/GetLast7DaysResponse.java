/*
 * Response wrapper whose payload is GetLast7DaysResponseData; getData narrows the base class's
 * return type to it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetLast7DaysResponse extends BaseOutDo {
    private GetLast7DaysResponseData data;

    @Override
    public GetLast7DaysResponseData getData(){
        return this.data;
    }

    public void setData(GetLast7DaysResponseData data){
        this.data = data;
    }
}
