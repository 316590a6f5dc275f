/*
 * Response wrapper holding a GetsurveyquestionsResponseData payload; getData narrows the BaseOutDo
 * return type, and data stays null until setData runs.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetsurveyquestionsResponse extends BaseOutDo {
    private GetsurveyquestionsResponseData data;
    @Override
    public GetsurveyquestionsResponseData getData() {
        return this.data;
    }
    public void setData(GetsurveyquestionsResponseData data) { this.data = data; }
}
