/*
 * MTOP response envelope that narrows getData to the ChooseLoginUserResponseData payload, which is
 * kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ChooseLoginUserResponse extends BaseOutDo  {
    private ChooseLoginUserResponseData data;
    @Override
    public ChooseLoginUserResponseData getData() {
        return this.data;
    }
    public void setData(ChooseLoginUserResponseData data) {
        this.data = data;
    }
}
