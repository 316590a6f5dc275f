/*
 * Response wrapper for the charge state; getData overrides the base accessor with a covariant,
 * payload-specific return type.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetChargeStateResponse extends BaseOutDo {
    private GetChargeStateResponseData data;

    @Override
    public GetChargeStateResponseData getData(){
        return this.data;
    }

    public void setData(GetChargeStateResponseData data){
        this.data = data;
    }
}
