/*
 * MTOP response envelope that narrows getData to the CourseCollectResponseData payload, which is
 * kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class CourseCollectResponse extends BaseOutDo  {
    private CourseCollectResponseData data;
    @Override
    public CourseCollectResponseData getData() {
        return this.data;
    }
    public void setData(CourseCollectResponseData data) {
        this.data = data;
    }
}
