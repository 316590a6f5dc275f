/*
 * Typed Mtop response for the paged adgroup-by-condition call, returning its own payload class
 * from the getData override.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindPagedAdgroupByConditionResponse extends BaseOutDo {
    private FindPagedAdgroupByConditionResponseData data;

    @Override
    public FindPagedAdgroupByConditionResponseData getData() {
        return this.data;
    }

    public void setData(FindPagedAdgroupByConditionResponseData data) {
        this.data = data;
    }
}
