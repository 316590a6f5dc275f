/*
 * MTOP response envelope that narrows getData so it returns the CourseCancelcollectResponseData
 * payload, which is kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class CourseCancelcollectResponse extends BaseOutDo  {
    private CourseCancelcollectResponseData data;
    @Override
    public CourseCancelcollectResponseData getData() {
        return this.data;
    }
    public void setData(CourseCancelcollectResponseData data) {
        this.data = data;
    }
}
