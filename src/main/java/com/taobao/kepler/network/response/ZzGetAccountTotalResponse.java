/*
 * Mtop output object whose getData overrides BaseOutDo's to return ZzGetAccountTotalResponseData,
 * the one field setData assigns.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzGetAccountTotalResponse extends BaseOutDo {
    private ZzGetAccountTotalResponseData data;

    @Override
    public ZzGetAccountTotalResponseData getData() {
        return this.data;
    }

    public void setData(ZzGetAccountTotalResponseData data) {
        this.data = data;
    }
}
