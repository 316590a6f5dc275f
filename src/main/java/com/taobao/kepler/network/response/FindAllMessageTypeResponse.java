/*
 * MTOP response envelope that narrows getData so it returns the FindAllMessageTypeResponseData
 * payload, which is kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindAllMessageTypeResponse extends BaseOutDo  {
    private FindAllMessageTypeResponseData data;
    @Override
    public FindAllMessageTypeResponseData getData() {
        return this.data;
    }
    public void setData(FindAllMessageTypeResponseData data) {
        this.data = data;
    }
}
