/*
 * Response wrapper for a GetlectoridbyuseridResponseData payload; getData returns it without a
 * cast, and it is null until setData assigns it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetlectoridbyuseridResponse extends BaseOutDo {
    private GetlectoridbyuseridResponseData data;

    @Override
    public GetlectoridbyuseridResponseData getData() {
        return this.data;
    }

    public void setData(GetlectoridbyuseridResponseData data) {
        this.data = data;
    }

}
