/*
 * MTOP response envelope that narrows getData to the AddapplyinfoResponseData payload, which is
 * kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class AddapplyinfoResponse extends BaseOutDo  {
    private AddapplyinfoResponseData data;
    @Override
    public AddapplyinfoResponseData getData() {
        return this.data;
    }
    public void setData(AddapplyinfoResponseData data) {
        this.data = data;
    }

}
