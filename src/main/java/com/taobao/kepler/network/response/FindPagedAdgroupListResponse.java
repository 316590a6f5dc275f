/*
 * Typed Mtop response for the paged adgroup list call, storing and returning its payload through
 * setData and getData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindPagedAdgroupListResponse extends BaseOutDo {
    private FindPagedAdgroupListResponseData data;

    @Override
    public FindPagedAdgroupListResponseData getData() {
        return this.data;
    }

    public void setData(FindPagedAdgroupListResponseData data) {
        this.data = data;
    }
}
