/*
 * Response wrapper holding a GetapplyinfobyidResponseData payload; getData narrows the BaseOutDo
 * return type, and data stays null until setData runs.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetapplyinfobyidResponse extends BaseOutDo {
    private GetapplyinfobyidResponseData data;

    @Override
    public GetapplyinfobyidResponseData getData() {
        return this.data;
    }

    public void setData(GetapplyinfobyidResponseData data) {
        this.data = data;
    }
}
