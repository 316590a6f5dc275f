/*
 * Response wrapper for owner and agent info; getData returns the payload reference that setData
 * stored, or null before that.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetOwnerAndAgentInfoResponse extends BaseOutDo {
    private GetOwnerAndAgentInfoResponseData data;

    @Override
    public GetOwnerAndAgentInfoResponseData getData(){
        return this.data;
    }

    public void setData(GetOwnerAndAgentInfoResponseData data){
        this.data = data;
    }
}
