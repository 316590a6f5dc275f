/*
 * Typed Mtop response for the paged message-list-by-type call, with getData narrowed to its
 * payload class.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindPagedMessageListByTypeResponse extends BaseOutDo {
    private FindPagedMessageListByTypeResponseData data;

    @Override
    public FindPagedMessageListByTypeResponseData getData() {
        return this.data;
    }

    public void setData(FindPagedMessageListByTypeResponseData data) {
        this.data = data;
    }
}
