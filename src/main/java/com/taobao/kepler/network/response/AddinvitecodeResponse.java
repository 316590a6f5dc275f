/*
 * MTOP response envelope that narrows getData to the AddinvitecodeResponseData payload, which is
 * kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class AddinvitecodeResponse extends BaseOutDo  {
    private AddinvitecodeResponseData data;
    @Override
    public AddinvitecodeResponseData getData() {
        return this.data;
    }
    public void setData(AddinvitecodeResponseData data) {
        this.data = data;
    }
    
}
