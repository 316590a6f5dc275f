/*
 * MTOP response envelope that narrows getData so it returns the CountUnReadMessageResponseData
 * payload, which is kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class CountUnReadMessageResponse extends BaseOutDo  {
    private CountUnReadMessageResponseData data;
    @Override
    public CountUnReadMessageResponseData getData() {
        return this.data;
    }
    public void setData(CountUnReadMessageResponseData data) {
        this.data = data;
    }
}
