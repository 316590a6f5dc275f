/*
 * Response wrapper for a GetlectordetailbyidResponseData payload; getData returns it without a
 * cast, and it is null until setData assigns it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetlectordetailbyidResponse extends BaseOutDo {
    private GetlectordetailbyidResponseData data;

    @Override
    public GetlectordetailbyidResponseData getData() {
        return this.data;
    }

    public void setData(GetlectordetailbyidResponseData data) {
        this.data = data;
    }
}
