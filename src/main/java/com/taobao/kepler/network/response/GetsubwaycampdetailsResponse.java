/*
 * Response wrapper for a GetsubwaycampdetailsResponseData payload; getData returns it without a
 * cast, and it is null until setData assigns it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetsubwaycampdetailsResponse extends BaseOutDo {
    private GetsubwaycampdetailsResponseData data;

    @Override
    public GetsubwaycampdetailsResponseData getData() {
        return this.data;
    }

    public void setData(GetsubwaycampdetailsResponseData data) {
        this.data = data;
    }
}
