/*
 * Typed Mtop response for the paged concerned keyword list call; getData, as a covariant override,
 * returns the payload stored by setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindPagedConcernedKeywordListResponse extends BaseOutDo {
    private FindPagedConcernedKeywordListResponseData data;

    @Override
    public FindPagedConcernedKeywordListResponseData getData() {
        return this.data;
    }

    public void setData(FindPagedConcernedKeywordListResponseData data) {
        this.data = data;
    }
}
