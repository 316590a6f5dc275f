/*
 * Response wrapper for login info; data is null until setData is called, and getData returns it
 * unchanged.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetLoginInfoResponse extends BaseOutDo {
    private GetLoginInfoResponseData data;

    @Override
    public GetLoginInfoResponseData getData(){
        return this.data;
    }

    public void setData(GetLoginInfoResponseData data){
        this.data = data;
    }
}
