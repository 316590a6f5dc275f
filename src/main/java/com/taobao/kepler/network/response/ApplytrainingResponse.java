/*
 * MTOP response envelope that narrows getData to the ApplytrainingResponseData payload, which is
 * kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ApplytrainingResponse extends BaseOutDo  {
    private ApplytrainingResponseData data;
    @Override
    public ApplytrainingResponseData getData() {
        return this.data;
    }
    public void setData(ApplytrainingResponseData data) {
        this.data = data;
    }
}
