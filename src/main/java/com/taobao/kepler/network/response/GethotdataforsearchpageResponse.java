/*
 * Response wrapper for a GethotdataforsearchpageResponseData payload; the covariant getData
 * override spares callers a cast, and data is null until setData runs.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GethotdataforsearchpageResponse extends BaseOutDo {
    private GethotdataforsearchpageResponseData data;

    @Override
    public GethotdataforsearchpageResponseData getData() {
        return this.data;
    }

    public void setData(GethotdataforsearchpageResponseData data) {
        this.data = data;
    }
}
