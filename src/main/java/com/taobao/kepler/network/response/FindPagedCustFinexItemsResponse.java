/*
 * Typed Mtop response for the paged cust finex items call, exposing its payload through the
 * getData override and setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindPagedCustFinexItemsResponse extends BaseOutDo {
    private FindPagedCustFinexItemsResponseData data;

    @Override
    public FindPagedCustFinexItemsResponseData getData() {
        return this.data;
    }

    public void setData(FindPagedCustFinexItemsResponseData data) {
        this.data = data;
    }
}
