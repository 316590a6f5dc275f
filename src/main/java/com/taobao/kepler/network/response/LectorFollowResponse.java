/*
 * Response wrapper holding a LectorFollowResponseData payload; getData narrows the BaseOutDo
 * return type, and data stays null until setData runs.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class LectorFollowResponse extends BaseOutDo {
    private LectorFollowResponseData data;

    @Override
    public LectorFollowResponseData getData() {
        return this.data;
    }

    public void setData(LectorFollowResponseData data) {
        this.data = data;
    }
}
