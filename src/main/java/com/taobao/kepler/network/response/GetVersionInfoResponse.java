/*
 * Response wrapper for version info; the payload is kept as given and returned by getData without
 * copying.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetVersionInfoResponse extends BaseOutDo {
    private GetVersionInfoResponseData data;

    @Override
    public GetVersionInfoResponseData getData(){
        return this.data;
    }

    public void setData(GetVersionInfoResponseData data){
        this.data = data;
    }
}
