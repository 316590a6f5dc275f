/*
 * Response wrapper for the message push settings; the payload is held by reference and returned by
 * getData unchanged.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetMessageConfigResponse extends BaseOutDo {
    private GetMessageConfigResponseData data;

    @Override
    public GetMessageConfigResponseData getData(){
        return this.data;
    }

    public void setData(GetMessageConfigResponseData data){
        this.data = data;
    }
}
