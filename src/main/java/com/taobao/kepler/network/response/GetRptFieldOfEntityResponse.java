/*
 * Response wrapper for an entity's report fields; getData narrows the base class's return type to
 * the payload class.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetRptFieldOfEntityResponse extends BaseOutDo {
    private GetRptFieldOfEntityResponseData data;

    @Override
    public GetRptFieldOfEntityResponseData getData(){
        return this.data;
    }

    public void setData(GetRptFieldOfEntityResponseData data){
        this.data = data;
    }
}
