/*
 * Response wrapper for a GetconcernlectornewtagResponseData payload; getData returns it without a
 * cast, and it is null until setData assigns it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetconcernlectornewtagResponse extends BaseOutDo {
    private GetconcernlectornewtagResponseData data;

    @Override
    public GetconcernlectornewtagResponseData getData() {
        return this.data;
    }

    public void setData(GetconcernlectornewtagResponseData data) {
        this.data = data;
    }
}
