/*
 * Typed Mtop response for the collect list call, storing and returning its payload via setData and
 * getData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindcollectlistResponse extends BaseOutDo {
    private FindcollectlistResponseData data;

    @Override
    public FindcollectlistResponseData getData() {
        return this.data;
    }

    public void setData(FindcollectlistResponseData data) {
        this.data = data;
    }
}
