/*
 * MTOP response envelope that narrows getData so it returns the CountuseroperationResponseData
 * payload, which is kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class CountuseroperationResponse extends BaseOutDo  {
    private CountuseroperationResponseData data;
    @Override
    public CountuseroperationResponseData getData() {
        return this.data;
    }
    public void setData(CountuseroperationResponseData data) {
        this.data = data;
    }
}
