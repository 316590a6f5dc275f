/*
 * Response wrapper holding a GetaccounttotalResponseData payload; getData narrows the BaseOutDo
 * return type, and data stays null until setData runs.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetaccounttotalResponse extends BaseOutDo {
    private GetaccounttotalResponseData data;

    @Override
    public GetaccounttotalResponseData getData() {
        return this.data;
    }

    public void setData(GetaccounttotalResponseData data) {
        this.data = data;
    }
}
