/*
 * Typed Mtop response that stores and returns the luck money record payload through setData and
 * the covariant getData override.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindLuckMoneyRecodesResponse extends BaseOutDo {
    private FindLuckMoneyRecodesResponseData data;

    @Override
    public FindLuckMoneyRecodesResponseData getData() {
        return this.data;
    }

    public void setData(FindLuckMoneyRecodesResponseData data) {
        this.data = data;
    }
}
