/*
 * Response wrapper for report fields; getData returns whatever setData last stored, or null.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetRptFieldResponse extends BaseOutDo {
    private GetRptFieldResponseData data;

    @Override
    public GetRptFieldResponseData getData(){
        return this.data;
    }

    public void setData(GetRptFieldResponseData data){
        this.data = data;
    }
}
