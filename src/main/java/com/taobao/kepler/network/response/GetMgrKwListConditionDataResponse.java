/*
 * Response wrapper with the same getData and setData pair as its siblings, typed to an empty
 * keyword filter payload.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetMgrKwListConditionDataResponse extends BaseOutDo {
    private GetMgrKwListConditionDataResponseData data;

    @Override
    public GetMgrKwListConditionDataResponseData getData(){
        return this.data;
    }

    public void setData(GetMgrKwListConditionDataResponseData data){
        this.data = data;
    }
}
