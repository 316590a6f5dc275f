/*
 * Response wrapper for a GetactiveweexversioninfoResponseData payload; the covariant getData
 * override spares callers a cast, and data is null until setData assigns it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetactiveweexversioninfoResponse extends BaseOutDo {
    private GetactiveweexversioninfoResponseData data;

    @Override
    public GetactiveweexversioninfoResponseData getData() {
        return this.data;
    }

    public void setData(GetactiveweexversioninfoResponseData data) {
        this.data = data;
    }
}
