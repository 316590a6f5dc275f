/*
 * Response wrapper holding a GetweeklyreportResponseData payload; getData narrows the BaseOutDo
 * return type, and data stays null until setData runs.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetweeklyreportResponse extends BaseOutDo {
    private GetweeklyreportResponseData data;

    @Override
    public GetweeklyreportResponseData getData() {
        return this.data;
    }

    public void setData(GetweeklyreportResponseData data) {
        this.data = data;
    }
}
