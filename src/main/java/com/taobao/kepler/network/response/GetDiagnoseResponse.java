/*
 * Response wrapper for the diagnosis payload; getData returns exactly what setData last stored, or
 * null.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetDiagnoseResponse extends BaseOutDo {
    private GetDiagnoseResponseData data;

    @Override
    public GetDiagnoseResponseData getData(){
        return this.data;
    }

    public void setData(GetDiagnoseResponseData data){
        this.data = data;
    }
}
