/*
 * Response wrapper for one message looked up by id; getData returns the payload stored by setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetMessageByIdResponse extends BaseOutDo {
    private GetMessageByIdResponseData data;

    @Override
    public GetMessageByIdResponseData getData(){
        return this.data;
    }

    public void setData(GetMessageByIdResponseData data){
        this.data = data;
    }
}
