/*
 * MTOP response envelope that narrows getData to the ChargeMoneyResponseData payload, which is
 * kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ChargeMoneyResponse extends BaseOutDo  {
    private ChargeMoneyResponseData data;
    @Override
    public ChargeMoneyResponseData getData() {
        return this.data;
    }
    public void setData(ChargeMoneyResponseData data) {
        this.data = data;
    }
    
}
