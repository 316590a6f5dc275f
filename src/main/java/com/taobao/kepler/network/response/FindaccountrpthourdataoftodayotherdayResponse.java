/*
 * Typed Mtop response for the account hourly report call, whose getData override returns the
 * payload that setData stores.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindaccountrpthourdataoftodayotherdayResponse extends BaseOutDo {
    private FindaccountrpthourdataoftodayotherdayResponseData data;

    @Override
    public FindaccountrpthourdataoftodayotherdayResponseData getData() {
        return this.data;
    }

    public void setData(FindaccountrpthourdataoftodayotherdayResponseData data) {
        this.data = data;
    }
}
