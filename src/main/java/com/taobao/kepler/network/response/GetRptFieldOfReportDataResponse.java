/*
 * Response wrapper for report-data fields; same layout as GetRptFieldOfEntityResponse, with its
 * own payload class holding lists of the same types.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetRptFieldOfReportDataResponse extends BaseOutDo {

    private GetRptFieldOfReportDataResponseData data;

    @Override
    public GetRptFieldOfReportDataResponseData getData() {
        return this.data;
    }

    public void setData(GetRptFieldOfReportDataResponseData data) {
        this.data = data;
    }
}
