/*
 * MTOP response envelope that narrows getData to the ConcernKeywordResponseData payload, which is
 * kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ConcernKeywordResponse extends BaseOutDo  {
    private ConcernKeywordResponseData data;
    @Override
    public ConcernKeywordResponseData getData() {
        return this.data;
    }
    public void setData(ConcernKeywordResponseData data) {
        this.data = data;
    }
}
