/*
 * Response wrapper for a GetweeklyreportsinglefieldexplainResponseData payload; the covariant
 * getData override spares callers a cast, and data is null until setData runs.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetweeklyreportsinglefieldexplainResponse extends BaseOutDo {
    private GetweeklyreportsinglefieldexplainResponseData data;

    @Override
    public GetweeklyreportsinglefieldexplainResponseData getData() {
        return this.data;
    }

    public void setData(GetweeklyreportsinglefieldexplainResponseData data) {
        this.data = data;
    }

}
