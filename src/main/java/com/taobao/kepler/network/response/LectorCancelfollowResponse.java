/*
 * Response wrapper for a LectorCancelfollowResponseData payload; getData returns it without a
 * cast, and it is null until setData assigns it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class LectorCancelfollowResponse extends BaseOutDo {
    private LectorCancelfollowResponseData data;

    @Override
    public LectorCancelfollowResponseData getData() {
        return this.data;
    }

    public void setData(LectorCancelfollowResponseData data) {
        this.data = data;
    }
}
