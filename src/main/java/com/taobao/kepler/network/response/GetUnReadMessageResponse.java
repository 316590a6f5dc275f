/*
 * Response wrapper for the unread-message flag; getData returns the stored payload, which is null
 * before setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetUnReadMessageResponse extends BaseOutDo {
    private GetUnReadMessageResponseData data;

    @Override
    public GetUnReadMessageResponseData getData(){
        return this.data;
    }

    public void setData(GetUnReadMessageResponseData data){
        this.data = data;
    }
}
