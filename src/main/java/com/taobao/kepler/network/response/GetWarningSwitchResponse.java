/*
 * Response wrapper for warning switches; the payload is held by reference, and getData returns it
 * with its narrowed type.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetWarningSwitchResponse extends BaseOutDo {
    private GetWarningSwitchResponseData data;

    @Override
    public GetWarningSwitchResponseData getData(){
        return this.data;
    }

    public void setData(GetWarningSwitchResponseData data){
        this.data = data;
    }
}
