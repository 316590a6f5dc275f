/*
 * Response wrapper for a GetlearningsearchinfoResponseData payload; getData returns it without a
 * cast, and it is null until setData assigns it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetlearningsearchinfoResponse extends BaseOutDo {
    private GetlearningsearchinfoResponseData data;

    @Override
    public GetlearningsearchinfoResponseData getData() {
        return this.data;
    }

    public void setData(GetlearningsearchinfoResponseData data) {
        this.data = data;
    }
}
