/*
 * Typed Mtop response for the paged keyword-by-condition call; getData returns the payload stored
 * in the private field.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindPagedKeywordByConditionResponse extends BaseOutDo {
    private FindPagedKeywordByConditionResponseData data;

    @Override
    public FindPagedKeywordByConditionResponseData getData() {
        return this.data;
    }

    public void setData(FindPagedKeywordByConditionResponseData data) {
        this.data = data;
    }
}
