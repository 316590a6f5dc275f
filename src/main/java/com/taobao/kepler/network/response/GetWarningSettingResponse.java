/*
 * Response wrapper whose payload type is GetWarningSettingResponseData; getData returns what
 * setData stored, or null.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetWarningSettingResponse extends BaseOutDo {
    private GetWarningSettingResponseData data;

    @Override
    public GetWarningSettingResponseData getData(){
        return this.data;
    }

    public void setData(GetWarningSettingResponseData data){
        this.data = data;
    }
}
