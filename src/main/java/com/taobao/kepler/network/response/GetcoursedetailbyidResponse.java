/*
 * Response wrapper for a GetcoursedetailbyidResponseData payload; getData returns it without a
 * cast, and it is null until setData assigns it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetcoursedetailbyidResponse extends BaseOutDo {
    private GetcoursedetailbyidResponseData data;

    @Override
    public GetcoursedetailbyidResponseData getData() {
        return this.data;
    }

    public void setData(GetcoursedetailbyidResponseData data) {
        this.data = data;
    }
}
