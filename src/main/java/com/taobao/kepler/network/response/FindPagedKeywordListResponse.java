/*
 * Typed Mtop response for the paged keyword list call; setData stores the payload that getData
 * hands back.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindPagedKeywordListResponse extends BaseOutDo {
    private FindPagedKeywordListResponseData data;

    @Override
    public FindPagedKeywordListResponseData getData() {
        return this.data;
    }

    public void setData(FindPagedKeywordListResponseData data) {
        this.data = data;
    }
}
