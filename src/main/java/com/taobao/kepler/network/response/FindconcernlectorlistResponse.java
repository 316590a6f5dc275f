/*
 * Typed Mtop response for the concern lector list call; setData stores the payload that the
 * getData override returns.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindconcernlectorlistResponse extends BaseOutDo {
    private FindconcernlectorlistResponseData data;

    @Override
    public FindconcernlectorlistResponseData getData() {
        return this.data;
    }

    public void setData(FindconcernlectorlistResponseData data) {
        this.data = data;
    }
}
