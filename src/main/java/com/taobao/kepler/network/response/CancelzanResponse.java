/*
 * MTOP response envelope whose getData returns the CancelzanResponseData payload, which is stored
 * in a private field and set through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class CancelzanResponse extends BaseOutDo  {
    private CancelzanResponseData data;
    @Override
    public CancelzanResponseData getData() {
        return this.data;
    }
    public void setData(CancelzanResponseData data) {
        this.data = data;
    }
}
