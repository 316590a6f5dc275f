/*
 * Mtop output object whose getData overrides BaseOutDo's to return
 * ZzGetAccountOfflineTotalResponseData, the one field that setData assigns.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzGetAccountOfflineTotalResponse extends BaseOutDo {
    private ZzGetAccountOfflineTotalResponseData data;

    @Override
    public ZzGetAccountOfflineTotalResponseData getData() {
        return this.data;
    }

    public void setData(ZzGetAccountOfflineTotalResponseData data) {
        this.data = data;
    }
}
