/*
 * MTOP response envelope that narrows getData to the CollectserviceZanResponseData payload, which
 * is kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class CollectserviceZanResponse extends BaseOutDo  {
    private CollectserviceZanResponseData data;
    @Override
    public CollectserviceZanResponseData getData() {
        return this.data;
    }
    public void setData(CollectserviceZanResponseData data) {
        this.data = data;
    }
}
