/*
 * Response wrapper holding a GetwidgetdataResponseData payload; getData narrows the BaseOutDo
 * return type, and data stays null until setData runs.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetwidgetdataResponse extends BaseOutDo {
    private GetwidgetdataResponseData data;

    @Override
    public GetwidgetdataResponseData getData() {
        return this.data;
    }

    public void setData(GetwidgetdataResponseData data) {
        this.data = data;
    }
}
