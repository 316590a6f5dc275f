/*
 * Mtop output object whose getData overrides BaseOutDo's to return
 * ZzGetAccountRealTimeTotalResponseData, the one field that setData assigns.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzGetAccountRealTimeTotalResponse extends BaseOutDo {
    private ZzGetAccountRealTimeTotalResponseData data;

    @Override
    public ZzGetAccountRealTimeTotalResponseData getData() {
        return this.data;
    }

    public void setData(ZzGetAccountRealTimeTotalResponseData data) {
        this.data = data;
    }
}
