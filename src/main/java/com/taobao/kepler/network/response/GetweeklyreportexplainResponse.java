/*
 * Response wrapper for a GetweeklyreportexplainResponseData payload; getData returns it without a
 * cast, and it is null until setData assigns it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetweeklyreportexplainResponse extends BaseOutDo {
    private GetweeklyreportexplainResponseData data;

    @Override
    public GetweeklyreportexplainResponseData getData() {
        return this.data;
    }

    public void setData(GetweeklyreportexplainResponseData data) {
        this.data = data;
    }
}
