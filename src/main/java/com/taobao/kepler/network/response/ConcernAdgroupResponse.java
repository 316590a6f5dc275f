/*
 * MTOP response envelope that narrows getData to the ConcernAdgroupResponseData payload, which is
 * kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ConcernAdgroupResponse extends BaseOutDo  {
    private ConcernAdgroupResponseData data;
    @Override
    public ConcernAdgroupResponseData getData() {
        return this.data;
    }
    public void setData(ConcernAdgroupResponseData data) {
        this.data = data;
    }
}
