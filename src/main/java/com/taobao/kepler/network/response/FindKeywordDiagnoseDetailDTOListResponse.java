/*
 * MTOP response envelope that narrows getData to return the
 * FindKeywordDiagnoseDetailDTOListResponseData payload, which is kept in a private field and
 * assigned through setData, so callers need no cast.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindKeywordDiagnoseDetailDTOListResponse extends BaseOutDo  {
    private FindKeywordDiagnoseDetailDTOListResponseData data;
    @Override
    public FindKeywordDiagnoseDetailDTOListResponseData getData() {
        return this.data;
    }
    public void setData(FindKeywordDiagnoseDetailDTOListResponseData data) {
        this.data = data;
    }
}
