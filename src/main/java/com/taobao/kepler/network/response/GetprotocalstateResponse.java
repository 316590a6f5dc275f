/*
 * Response wrapper holding a GetprotocalstateResponseData payload; getData narrows the BaseOutDo
 * return type, and data stays null until setData runs.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetprotocalstateResponse extends BaseOutDo {
    private GetprotocalstateResponseData data;

    @Override
    public GetprotocalstateResponseData getData() {
        return this.data;
    }

    public void setData(GetprotocalstateResponseData data) {
        this.data = data;
    }
}
