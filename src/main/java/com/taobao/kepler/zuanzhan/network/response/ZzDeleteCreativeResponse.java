/*
 * Response envelope for the delete-creative call; its data field holds the outcome of the
 * deletion, read through getData.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzDeleteCreativeResponse extends BaseOutDo{
    private ZzDeleteCreativeResponseData data;

    public ZzDeleteCreativeResponseData getData() {
        return data;
    }

    public void setData(ZzDeleteCreativeResponseData data) {
        this.data = data;
    }
}
