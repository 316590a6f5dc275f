/*
 * MTOP response envelope that narrows getData to return the FindConcernedAdgroupListResponseData
 * payload, which is kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindConcernedAdgroupListResponse extends BaseOutDo  {
    private FindConcernedAdgroupListResponseData data;
    @Override
    public FindConcernedAdgroupListResponseData getData() {
        return this.data;
    }
    public void setData(FindConcernedAdgroupListResponseData data) {
        this.data = data;
    }
}
