/*
 * MTOP response envelope whose getData returns the DosurveyResponseData payload, which is stored
 * in a private field and set through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class DosurveyResponse extends BaseOutDo  {
    private DosurveyResponseData data;
    @Override
    public DosurveyResponseData getData() {
        return this.data;
    }
    public void setData(DosurveyResponseData data) {
        this.data = data;
    }
}
