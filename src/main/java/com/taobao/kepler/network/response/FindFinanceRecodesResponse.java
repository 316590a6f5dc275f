/*
 * MTOP response envelope that narrows getData so it returns the FindFinanceRecodesResponseData
 * payload, which is kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindFinanceRecodesResponse extends BaseOutDo  {
    private FindFinanceRecodesResponseData data;
    @Override
    public FindFinanceRecodesResponseData getData() {
        return this.data;
    }
    public void setData(FindFinanceRecodesResponseData data) {
        this.data = data;
    }
}
