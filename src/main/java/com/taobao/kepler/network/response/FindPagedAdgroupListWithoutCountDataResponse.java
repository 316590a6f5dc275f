/*
 * Typed Mtop response for the adgroup list call without count data; the getData override returns
 * the matching payload class.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindPagedAdgroupListWithoutCountDataResponse extends BaseOutDo {
    private FindPagedAdgroupListWithoutCountDataResponseData data;

    @Override
    public FindPagedAdgroupListWithoutCountDataResponseData getData() {
        return this.data;
    }

    public void setData(FindPagedAdgroupListWithoutCountDataResponseData data) {
        this.data = data;
    }
}
