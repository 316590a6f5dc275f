/*
 * Response wrapper for keyword list filter data; its payload type adds nothing to
 * ListConditionDataResponseData, so its fields come from that parent.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetKeywordListConditionDataResponse extends BaseOutDo {
    private GetKeywordListConditionDataResponseData data;

    @Override
    public GetKeywordListConditionDataResponseData getData(){
        return this.data;
    }

    public void setData(GetKeywordListConditionDataResponseData data){
        this.data = data;
    }
}
